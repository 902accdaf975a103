/*
 * Takes a photo with the system camera, reads a barcode from it with ZXing, and either returns the
 * decoded text or uses it to look up an order. onClick launches the camera and onActivityResult
 * gets a Bitmap from the result. decode turns the Bitmap into text. handleResult then either
 * returns a "result" extra or, when "merge" is "1", posts MergeRuleOperation. didSucceed turns
 * that operation's order into a MergeOrderActivity launch and closes the scanner.
 */
package com.fenvizo.gxtg.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.fenvizo.gxtg.R;
import com.fenvizo.gxtg.operation.BaseOperation;
import com.fenvizo.gxtg.operation.MergeRuleOperation;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: 拍照后识别二维码.
 * extra "merge"="1": 按扫到的订单号核销订单(打开MergeOrderActivity); 否则以extra "result"返回扫描内容
 */
public class CaptureActivity extends BaseActivity {
    /**
     * Request code that ties the camera's answer back to onActivityResult.
     */
    private static final int TAKE_PHOTO = 1;

    private ImageView imgCapture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        super.initBaseView();
        mLlytNoNet.setVisibility(View.GONE);
        mTvTitle.setText("扫一扫");
        imgCapture = (ImageView) findViewById(R.id.img_capture);
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_take_photo) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled camera and a missing result intent are all ignored.
        if (requestCode != TAKE_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        // The result is read first as a Bitmap in the "data" extra. Failing that, the result's
        // content URI is opened and decoded.
        Object extra = data.getExtras() == null ? null : data.getExtras().get("data");
        if (extra instanceof Bitmap) {
            bitmap = (Bitmap) extra;
        } else if (data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                // A read failure leaves bitmap null, and the toast below reports it.
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            showShortToast("获取图片失败");
            return;
        }
        imgCapture.setImageBitmap(bitmap);
        String result = decode(bitmap);
        if (result == null) {
            showShortToast("未识别到二维码,请重新拍照");
        } else {
            handleResult(result);
        }
    }

    /**
     * 识别图片中的二维码, 识别不到返回null
     */
    private String decode(Bitmap bitmap) {
        // An image whose longer side exceeds 1200 is scaled so that side becomes 1200, keeping the
        // ratio. For example, 3000x2000 becomes 1200x800 (2000*1200/3000). This bounds the size of
        // the pixel array.
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max > 1200) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 1200 / max, bitmap.getHeight() * 1200 / max, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, row by row, which is the layout RGBLuminanceSource reads.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for accuracy, and CHARACTER_SET makes the decoded text read as
        // UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (Exception e) {
            // Every decode failure, including no code found, becomes null, which onActivityResult
            // reports as not recognised.
            return null;
        }
    }

    private void handleResult(String result) {
        if ("1".equals(getIntent().getStringExtra("merge"))) {
            // 订单二维码的内容为订单号
            waittingDialog();
            // The scanned text is trimmed so stray whitespace is not sent as part of the order
            // number.
            new MergeRuleOperation(result.trim()).startPostRequest(this);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void didSucceed(BaseOperation operation) {
        stopCusDialog();
        if (operation.getClass().equals(MergeRuleOperation.class)) {
            MergeRuleOperation mergeRuleOperation = (MergeRuleOperation) operation;
            // A successful request with no order shows "not found" and keeps the scanner open for
            // another photo.
            if (mergeRuleOperation.mUserOrder == null) {
                showShortToast("订单不存在");
                return;
            }
            Intent intent = new Intent(this, MergeOrderActivity.class);
            intent.putExtra("order", mergeRuleOperation.mUserOrder);
            startActivity(intent);
            // Finishing here means going back from the order screen skips the scanner.
            finish();
        }
    }
}
