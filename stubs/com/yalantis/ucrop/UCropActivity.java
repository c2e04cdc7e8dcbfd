// Stands in for uCrop's com.yalantis.ucrop.UCropActivity: a small crop screen built in code. It centre-crops the
// source image to the asked aspect ratio (for a post: to the nearest proportions a post allows), scales it down to the
// maximum size and shows it; OK writes it as JPEG to the output Uri and returns RESULT_OK with that Uri, Back returns
// RESULT_CANCELED, and a failure returns UCrop.RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    // A post may be at most 5 times as wide as high (height/width >= 0.2) and at most 1/0.68 times as high as wide.
    private static final float POST_MIN_RATIO = 0.68f, POST_MAX_RATIO = 5f;

    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            cropped = crop(getIntent().getExtras());
        } catch (Exception e) {
            fail(e);
            return;
        }
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(cropped);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> save());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(ok);
        setContentView(root);
    }

    private Bitmap crop(Bundle in) throws IOException {
        Bitmap source;
        try (InputStream is = getContentResolver().openInputStream(in.getParcelable(UCrop.EXTRA_INPUT_URI))) {
            source = BitmapFactory.decodeStream(is);
        }
        if (source == null) throw new IOException("The image cannot be decoded");
        int w = source.getWidth(), h = source.getHeight();
        float x = in.getFloat(UCrop.EXTRA_ASPECT_RATIO_X), y = in.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y);
        float ratio = x > 0 && y > 0 ? x / y : (float) w / h;
        if (in.getBoolean(UCrop.EXTRA_ODOMA_POST)) ratio = Math.max(POST_MIN_RATIO, Math.min(ratio, POST_MAX_RATIO));
        int cw = Math.min(w, Math.round(h * ratio)), ch = Math.min(h, Math.round(w / ratio));
        int maxW = in.getInt(UCrop.EXTRA_MAX_SIZE_X), maxH = in.getInt(UCrop.EXTRA_MAX_SIZE_Y);
        float scale = maxW > 0 && maxH > 0 ? Math.min(1f, Math.min((float) maxW / cw, (float) maxH / ch)) : 1f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        return Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch, matrix, true);
    }

    private void save() {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // a file Uri is written directly, as ContentResolver reads one
        try (OutputStream os = ContentResolver.SCHEME_FILE.equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    private void fail(Exception e) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        finish();
    }
}
