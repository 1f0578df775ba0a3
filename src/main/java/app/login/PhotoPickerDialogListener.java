/*
 * Reacts to a tap in the photo source dialog of ImagePickerFragment by matching the tapped item's
 * label. "Take Photo" starts the camera with request code 1 and writes into a file from
 * createImageFile, shared through a FileProvider URI. "Choose from Gallery" opens the external
 * image picker with code 2. "Cancel" dismisses the dialog. Both launch paths first need
 * checkPermissions() to return true, and the two codes tell the results apart when they come back
 * to the fragment.
 */
package app.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class PhotoPickerDialogListener implements DialogInterface.OnClickListener {
    public final ImagePickerFragment fragment;
    public final CharSequence[] items;

    public PhotoPickerDialogListener(ImagePickerFragment fragment, CharSequence[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Matching uses the exact label text, so items must hold these strings verbatim, and any
        // other label does nothing.
        if (items[which].equals("Take Photo")) {

            if (fragment.checkPermissions()) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no app can take a picture, so the camera
                // intent is never started without a handler.
                if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = fragment.createImageFile();
                    } catch (IOException e) {
                        // no file could be created; the camera is not started
                    }
                    if (photoFile != null) {
                        // The authority, the package name plus ".fileprovider", must match a
                        // provider declared for the app, or getUriForFile throws
                        // IllegalArgumentException.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(fragment.context.getApplicationContext(),
                                        fragment.getActivity().getPackageName() + ".fileprovider",
                                        photoFile));
                        fragment.startActivityForResult(intent, 1);
                    }
                }
            }

        } else if (items[which].equals("Choose from Gallery")) {
            if (fragment.checkPermissions()) {
                fragment.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
            }

        } else if (items[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
