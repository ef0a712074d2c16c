/*
 * Shows one asset picture enlarged. newInstance stores the image name in the fragment arguments,
 * and onCreateDialog reads it back to load the bitmap into a fit-centered ImageView inside an
 * alert dialog with a Close button.
 */
package zoom;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import images.ImageLoader;

/** Shows a question or solution picture (assets mcq_images_2/<name>.jpg) large, in a dialog. */
public class ImageZoomDialog extends DialogFragment {
    public static ImageZoomDialog newInstance(String imageName) {
        ImageZoomDialog dialog = new ImageZoomDialog();
        Bundle args = new Bundle();
        args.putString("image_name", imageName);
        // The name is kept in the arguments rather than a field because the fragment manager
        // restores arguments when it recreates the dialog, so the name survives a rotation.
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ImageView image = new ImageView(requireContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(ImageLoader.loadBitmap(requireContext(), AssetManager.ACCESS_STREAMING,
                "mcq_images_2/" + requireArguments().getString("image_name") + ".jpg"));
        return new AlertDialog.Builder(requireContext()).setView(image).setPositiveButton("Close", null).create();
    }
}
