/*
 * Produces bitmaps and encoded images. It can fit a source uniformly into a fixed-size RGB_565
 * canvas, stretch one into a rounded-corner rectangle, layer eight bitmaps over a base at fixed
 * offsets, or encode a bitmap as Base64 PNG. Each method allocates and returns a new bitmap or
 * string and keeps no state between calls.
 */
package com.vellario.wear.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ThumbnailUtils;
import android.util.Base64;

import com.blankj.utilcode.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Objects;

public class ImageScalingUtil {

 /**
  * 取得缩放后的图片
  *
  * @param bitmap  原图
  * @param width   目标图片宽度
  * @param height  目标图片高度
  * @return 缩放后的图片
  */
 public static Bitmap compressBitmapFromBitmap(Bitmap bitmap,int width,int height){

  BitmapFactory.Options opts=new BitmapFactory.Options();
  opts.inJustDecodeBounds=false;
  opts.inPreferredConfig= Bitmap.Config.RGB_565;
  opts.inBitmap=bitmap;


  int sampleSize=2;
  // ratio exceeds otherRatio exactly when width is greater than height. A wide target is therefore
  // fitted by its height, and any other target by its width.
  double ratio=1.0d*width/height;
  double otherRatio=1.0d*height/width;
  if (ratio > otherRatio){
   while (1.0d*height/sampleSize>height){
    sampleSize*=2;
   }
  }else{
   while (1.0d*width/sampleSize>width){
    sampleSize*=2;
   }
  }
  LogUtils.d("inSampleSize" + sampleSize);
  opts.inSampleSize=sampleSize;
  bitmap=opts.inBitmap;
  // Example: a 240x120 target with a 480x360 source gives compressRatio 120/360. The source is
  // drawn at 160x120 from the top-left corner, which leaves the right 80 columns unpainted. Along
  // the other axis, a scaled image can instead overflow and be clipped.
  float compressRatio;
  //求出压缩比
  if (ratio > otherRatio){
   compressRatio=1.0f*height/bitmap.getHeight();
  }else {
   compressRatio=1.0f*width/bitmap.getWidth();
  }
  Paint paint=new Paint();
  Matrix matrix=new Matrix();
  LogUtils.d("compressRatio" + compressRatio);
  //开始压缩
  matrix.setScale(compressRatio,compressRatio);
  // Antialiasing and bitmap filtering smooth the pixels when the matrix shrinks the source.
  paint.setFlags(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
  paint.setAntiAlias(true);
  // RGB_565 has no alpha channel, so any transparency in the source is lost in the result.
  Bitmap bitmap1=Bitmap.createBitmap(width,height,Bitmap.Config.RGB_565);
  Canvas canvas=new Canvas(bitmap1);
  canvas.drawBitmap(bitmap,matrix,paint);
  return bitmap1;
 }
public static String savePNGAndToBase64(Bitmap bitmap){
 ByteArrayOutputStream baos = new ByteArrayOutputStream();
 // PNG is lossless, so Android ignores the quality value 100. Base64.DEFAULT inserts line breaks
 // into the encoded text.
 bitmap.compress(Bitmap.CompressFormat.PNG, 100 , baos);
 byte[] bytes = baos.toByteArray();
 String base64 = Base64.encodeToString(bytes,Base64.DEFAULT);
 return base64;
}

 /**
  * The rounded bitmap already has the requested size. The thumbnail is taken at that same size, so
  * the second step keeps its dimensions.
  */
 public static Bitmap extractMiniThumb(Bitmap source, int width, int height) {
  Bitmap cur = ImageScalingUtil.roundBitmapByShader(source, width, height, 5);
  return ThumbnailUtils.extractThumbnail(cur,cur.getWidth(),cur.getHeight());
 }



 /**
  * Width and height are scaled independently, so the source is stretched to fill outWidth by
  * outHeight exactly. ARGB_8888 keeps the corners outside the rounded rectangle transparent.
  */
 private static Bitmap roundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, int radius) {
  Objects.requireNonNull(bitmap, "Bitmap can't be null");
  float widthScale = outWidth * 1f / bitmap.getWidth();
  float heightScale = outHeight * 1f / bitmap.getHeight();
  Matrix matrix = new Matrix();
  matrix.setScale(widthScale, heightScale);
  BitmapShader mBitmapShader = new BitmapShader(bitmap,
          Shader.TileMode.CLAMP,
          Shader.TileMode.CLAMP);
  mBitmapShader.setLocalMatrix(matrix);
  Bitmap target = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
  Canvas canvas = new Canvas(target);
  Paint paint = new Paint();
  paint.setAntiAlias(true);
  paint.setShader(mBitmapShader);
  RectF rectF = new RectF(0f, 0f, outWidth, outHeight);
  canvas.drawRoundRect(rectF, radius, radius, paint);
  return target;
 }

 /**
  * Needs at least nine bitmaps and takes its size from the first, which is drawn unshifted as the
  * background. Bitmaps 1 to 5 sit on one row at x offsets 0, 15, 30, 37 and 52. Bitmaps 6 to 8 sit
  * on a row 28 pixels lower at x offsets 0, 45 and 55. Every overlay is shifted by dx and dy, and
  * anything outside the first bitmap's bounds is clipped.
  */
 public static Bitmap mergeWithCrop(ArrayList<Bitmap> bitmapArrayList,int dx,int dy,int color) {
  Bitmap bitmap = null;
  //将bitmap内容显示在canvas中
  bitmap = Bitmap.createBitmap(bitmapArrayList.get(0).getWidth(), bitmapArrayList.get(0).getHeight(), Bitmap.Config.ARGB_8888);//生成一个图形
  Canvas canvas = new Canvas(bitmap);//绘图载体，建立一个虚拟的canvas
  Paint paint = new Paint();//画笔，图形的设置放在画笔中
  //设置抗锯齿
  paint.setAntiAlias(true);
  canvas.drawBitmap(bitmapArrayList.get(0), 0, 0, null);
  //时间图片
  canvas.drawBitmap(bitmapArrayList.get(1), 0+dx, 0+dy, paint);
  canvas.drawBitmap(bitmapArrayList.get(2), 15+dx, 0+dy, paint);
  canvas.drawBitmap(bitmapArrayList.get(3), 30+dx, 0+dy, paint);
  canvas.drawBitmap(bitmapArrayList.get(4), 37+dx, 0+dy, paint);
  canvas.drawBitmap(bitmapArrayList.get(5), 52+dx, 0+dy, paint);
  canvas.drawBitmap(bitmapArrayList.get(6), 0+dx, 28+dy, paint);
  canvas.drawBitmap(bitmapArrayList.get(7), 45+dx, 28+dy, paint);
  canvas.drawBitmap(bitmapArrayList.get(8), 55+dx, 28+dy, paint);


  canvas.saveLayer(0f, 0f, canvas.getWidth(), canvas.getHeight(), paint);
  canvas.save();
  canvas.restore();
  bitmap.setHasAlpha(true);
  return bitmap;
 }
}
