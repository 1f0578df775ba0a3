/*
 * Verification request screen. It shows the stored u_name in an editable field, lets the user pick
 * a photo through a dialog with camera or gallery, turns the returned picture into a base64 JPEG
 * in photoBase64, and posts it with fb_id and name to getVerified. createImageFile records the
 * file path in imageFilePath, and onActivityResult reads that path back for request code 1, while
 * request code 2 reads the gallery uri. send refuses until photoBase64 is set, and
 * RequestSentCallback takes the server answer.
 */
package app.login;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telrador.status.tanatan.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import app.network.JsonRequest;

// The verification request: a photo from the camera or the gallery, sent with the name by getVerified.
public class ImagePickerFragment extends Fragment implements View.OnClickListener {
    /**
     * context is only set in onCreateView, so the methods that use it need the view to exist
     * first.
     */
    public Context context;
    /**
     * imageFilePath is set by createImageFile; photoBase64 stays null until a photo decodes, which
     * is the condition send checks.
     */
    public String imageFilePath, photoBase64;
    public ImageView photoView;
    public EditText nameEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_picker, container, false);
        context = getContext();
        photoView = view.findViewById(R.id.photo_image);
        nameEdit = view.findViewById(R.id.name_edit);
        nameEdit.setText(AppPrefs.prefs.getString("u_name", ""));
        view.findViewById(R.id.Goback).setOnClickListener(this);
        view.findViewById(R.id.choose_photo_btn).setOnClickListener(this);
        view.findViewById(R.id.send_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not back or choose photo sends; send_btn is the only other view
        // registered.
        if (v.getId() == R.id.Goback) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.choose_photo_btn) {
            selectImage();
        } else {
            send();
        }
    }

    public void selectImage() {
        // The same array goes to PhotoPickerDialogListener, which as a dialog item listener
        // receives the chosen index, so reordering these labels changes which index means which
        // choice.
        CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        new AlertDialog.Builder(context).setTitle("Add Photo")
                .setItems(items, new PhotoPickerDialogListener(this, items)).show();
    }

    // True when camera and storage may be used; otherwise asks for them.
    public boolean checkPermissions() {
        // All three permissions are requested together as soon as any one is missing.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 is used, and the method returns false right away without waiting
                // for the user's answer, so the caller must try again later.
                requestPermissions(permissions, 2);
                return false;
            }
        }
        return true;
    }

    public File createImageFile() throws IOException {
        // createTempFile adds a random part between the prefix and .jpg, so names stay unique even
        // within the same millisecond; the folder is the app's own external pictures directory.
        File image = File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg",
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        // The path is remembered because the code 1 result only finds the picture through this
        // field.
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery result leaves the earlier photo and photoBase64 as they
        // were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        // Other request codes leave bitmap null and return below.
        if (requestCode == 1) {
            bitmap = BitmapFactory.decodeFile(imageFilePath);
        } else if (requestCode == 2) {
            // try-with-resources closes the stream even when decoding fails.
            try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // decodeFile and decodeStream return null for data they cannot read, so a failed decode
        // changes nothing on screen or in photoBase64.
        if (bitmap == null) {
            return;
        }
        photoView.setImageBitmap(bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The picture is sent as JPEG at quality 80; NO_WRAP keeps the base64 on one line without
        // newlines, so it sits as one plain JSON string value.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        photoBase64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public void send() {
        if (photoBase64 == null) {
            Toast.makeText(context, "Please select a photo", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is sent as it is in the field at send time, which may differ from the stored
        // u_name.
        JSONObject params = new JSONObject();
        try {
            params.put("fb_id", AppPrefs.prefs.getString("u_id", "0"));
            params.put("name", nameEdit.getText().toString());
            params.put("attachment", photoBase64);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loader is shown before the post so the user sees the request running.
        ApiHelper.showLoader(context, false, false);
        JsonRequest.post(context, ApiHelper.API + "getVerified", params, new RequestSentCallback(this));
    }
}
