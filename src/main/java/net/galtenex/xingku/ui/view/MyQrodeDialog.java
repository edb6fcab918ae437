/*
 * Builds a dialog with no title that shows the signed-in user's avatar, name and getXingkuNo
 * value, plus a QR image of that value. The constructor reads the user from App once and fills
 * every view. createQrode turns any text into a square black-and-white bitmap and is static, so it
 * can also be called on its own.
 */
package net.galtenex.xingku.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;

/**
 * 我的二维码: 头像、昵称和星库号, 二维码内容是星库号
 */
public class MyQrodeDialog extends Dialog {

    public MyQrodeDialog(Context context) {
        super(context);
        // This must run before setContentView, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.profile_dialog_qrode);
        User me = App.getInstance().getMe();
        ImageView avatar = (ImageView) findViewById(R.id.iv_avatar);
        ImageView qrode = (ImageView) findViewById(R.id.iv_qrode);
        ImageLoader.getInstance().displayImage(me.getAvatar(), avatar, App.circleoptions);
        ((TextView) findViewById(R.id.tv_name)).setText(me.getName());
        ((TextView) findViewById(R.id.tv_xingkuno)).setText("星库号: " + me.getXingkuNo());
        // 220 dp converted to pixels; at density 3.0 the image is 660 x 660 px.
        int size = (int) (220 * context.getResources().getDisplayMetrics().density);
        qrode.setImageBitmap(createQrode(me.getXingkuNo(), size));
    }

    /**
     * 把 text 编成 size x size 的黑白二维码图
     */
    public static Bitmap createQrode(String text, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text be encoded, and MARGIN 1 keeps a quiet zone one module wide.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // Encoding straight to size x size gives a matrix that maps one-to-one onto the
            // bitmap's pixels.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are filled row by row, so pixel (x, y) sits at y*size+x. Set cells
                    // become opaque black and the rest opaque white.
                    pixels[y * size + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            // If encoding fails, null is returned, so the caller gets no image.
            return null;
        }
    }
}
