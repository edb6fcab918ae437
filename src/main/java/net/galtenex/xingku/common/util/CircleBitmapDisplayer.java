/*
 * Image-loader displayer that draws the centred square of a bitmap as an anti-aliased circle and
 * sets the result on the target view.
 */
package net.galtenex.xingku.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * UIL 显示器：把图片居中裁成圆形（头像用）
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The side of the square is the shorter edge of the bitmap.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the square's centre meets the circle's centre: a 400x300 bitmap
        // gives size 300 and a shift of -50 on x and 0 on y.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // Draws a circle of radius size/2 centred in the square output; pixels outside it stay
        // transparent in the ARGB_8888 bitmap.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        imageAware.setImageBitmap(output);
    }
}
