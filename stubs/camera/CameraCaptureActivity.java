package camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Stands in for the watch's camera app (MediaStore.ACTION_IMAGE_CAPTURE): "takes" a small picture
 * (a face on a coloured ground) and returns it as the "data" bitmap, as the camera does without
 * EXTRA_OUTPUT.
 */
public class CameraCaptureActivity extends Activity {
    public static final int SIZE = 160;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap picture = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(70, 160, 220));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(250, 210, 160));
        canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 3f, paint);
        setResult(RESULT_OK, new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra("data", picture));
        finish();
    }
}
