// Stand-in for TedBottomPicker, a library not served on any reachable registry: a small
// multi-image picker listing the device's images (newest first) in an AlertDialog.
// A row is ticked with ((AlertDialog) getDialog()).getListView().performItemClick(null, pos, pos);
// "Done" is ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).
package gun0912.tedbottompicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Extends a plain DialogFragment and lists file names, whereas the library's picker is a
 * bottom-sheet dialog fragment that shows image thumbnails.
 */
public class TedBottomPicker extends DialogFragment {

    private OnMultiImageSelectedListener mListener;

    public interface OnMultiImageSelectedListener {
        void onImagesSelected(ArrayList<Uri> uriList);
    }

    public void show(FragmentManager manager) {
        show(manager, "TedBottomPicker");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = getActivity().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        String[] names = new String[paths.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(paths.get(i)).getName();
        }
        // Ticked rows in the order they were ticked
        final ArrayList<Integer> ticked = new ArrayList<>();
        return new AlertDialog.Builder(getActivity())
                .setMultiChoiceItems(names, null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            ticked.add(which);
                        } else {
                            ticked.remove(Integer.valueOf(which));
                        }
                    }
                })
                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<Uri> uris = new ArrayList<>();
                        for (int i : ticked) {
                            uris.add(Uri.fromFile(new File(paths.get(i))));
                        }
                        mListener.onImagesSelected(uris);
                    }
                })
                .create();
    }

    public static class Builder {

        private OnMultiImageSelectedListener mListener;

        public Builder(Context context) {
        }

        public Builder setOnMultiImageSelectedListener(OnMultiImageSelectedListener listener) {
            mListener = listener;
            return this;
        }

        public TedBottomPicker create() {
            TedBottomPicker picker = new TedBottomPicker();
            picker.mListener = mListener;
            return picker;
        }
    }
}
