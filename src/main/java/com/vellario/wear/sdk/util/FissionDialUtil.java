/*
 * Builds a byte package that describes a custom dial from a DialModel. The package is a fixed
 * 1024-byte header, a 1024-byte table of element records, and then two-byte-per-pixel image data
 * for the preview, background, time digits, weekday images and day images. getDiaInfoBinData
 * drives the build. It tints asset images with the replaceColor helpers, converts each bitmap with
 * readImageStream, and writes each element's position, size, type and data offset into the shared
 * dialDataByte buffer through addByteData. Asset loading reads the static mContext, so a method
 * that takes a Context must run before getImageFromAssetsFile. Helpers for timestamp bytes and for
 * reading or writing package files sit alongside.
 */
package com.vellario.wear.sdk.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import com.vellario.wear.sdk.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class FissionDialUtil {

    /**
     * Folder prefix inside the app assets for every image and bin loaded here; File.separator adds
     * the trailing separator so file names can be appended directly.
     */
    public static final String ASSETS_CUSTOM_DIAL_DIR = "custom_dial_week" + File.separator;
    /**
     * Set by getDiaInfoBinData, inputBin, getDataByPath and getPreviewImageBitmap and read by
     * getImageFromAssetsFile, which throws a NullPointerException if none of them has run yet.
     */
    private static Context mContext;
    /**
     * The 1024-byte element table of the package being built; getDiaInfoBinData replaces it at the
     * start of each build and addByteData writes into it, so one build must finish before another
     * starts.
     */
    static byte[] dialDataByte;
    /**
     * Values compared with DialModel.getDialPosition() in both getDiaInfoBinData and
     * getPreviewImageBitmap to place the time block; a position that matches none of them leaves
     * the coordinates at 0.
     */
    public static int stylePosition_top = 1;// 上
    public static int stylePosition_left = 3;// 左对齐
    public static int stylePosition_right = 4;// 右对齐
    public static int stylePosition_bottom = 2;// 下数字
    public static int stylePosition_middle = 5;// 居中

    /**
     * 获取设置表盘信息 bin
     */
    public static byte[] getDiaInfoBinData(Context context, FissionDialUtil.DialModel dialModel) {
        // Returns the header, table, preview, background, time, weekday and day blocks in that
        // order, and the table offsets written below assume exactly that order. iconTop is the
        // margin from the dial edge, widened from 20 to 30 for a 360-pixel-high dial.
        mContext = context;
        // A fresh zeroed table for each build; bytes between records that are never written stay
        // 0.
        dialDataByte = new byte[1024];
        int iconTop = 20;
        if (dialModel.getDialHeight() == 360) {
            iconTop =30;
        }
        // readImageStream needs both the composed preview and the background scaled to the dial
        // size to use two bytes per pixel.
        byte[] baImage = readImageStream(getPreviewImageBitmap(mContext, dialModel), 1);
        byte[] baImageBg = readImageStream(ImageScalingUtil.compressBitmapFromBitmap(dialModel.getBackgroundImage(),
                dialModel.getDialWidth(), dialModel.getDialHeight()), 1);
        StringBuilder nowTimeStrSb = new StringBuilder();
        // Images time0 to time13 are tinted and stretched 1.1 times horizontally, then turned into
        // hex text and joined; hexToByteArray turns the joined text back into one block, the same
        // as appending each image's bytes.
        for (int i = 0; i < 14; i++) {
            String fileName = "time" + i;
            Bitmap mBitmap = getImageFromAssetsFile(fileName + ".png");
            Bitmap bitmap = replaceColorWatch(dialModel.getDialStyleColor(), mBitmap);
            nowTimeStrSb.append(conventImageByHex(ImageScalingUtil.compressBitmapFromBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight())));
        }
        byte[] baNowTime = StringUtil.hexToByteArray(nowTimeStrSb.toString());


        StringBuilder weekSb = new StringBuilder();
        // Weekday images week0 to week13, and day0 to day9 below, are tinted and shrunk to 95% by
        // replaceColorWatch2 before conversion.
        for (int i = 0; i < 14; i++) {
            String fileName = "week" + i;
            Bitmap mBitmap = getImageFromAssetsFile(fileName + ".png");
            Bitmap bitmap = replaceColorWatch2(dialModel.getDialStyleColor(), mBitmap);
            weekSb.append(conventImageByHex(ImageScalingUtil.compressBitmapFromBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight())));
        }
        byte[] baWeek = StringUtil.hexToByteArray(weekSb.toString());

        StringBuilder daySb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            String fileName = "day" + i;
            Bitmap mBitmap = getImageFromAssetsFile(fileName + ".png");
            Bitmap bitmap = replaceColorWatch2(dialModel.getDialStyleColor(), mBitmap);
            daySb.append(conventImageByHex(ImageScalingUtil.compressBitmapFromBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight())));
        }
        byte[] baDay = StringUtil.hexToByteArray(daySb.toString());

        // The sizes of week1 and day1 stand for every weekday and day image in the record sizes
        // and the vertical layout; each call decodes the asset again.
        int height = getImageFromAssetsFile("week1.png").getHeight();
        int weekWidth = getImageFromAssetsFile("week1.png").getWidth();
        int dayHeight = getImageFromAssetsFile("day1.png").getHeight();
        int dayWidth = getImageFromAssetsFile("day1.png").getWidth();

        int timePositionX = 0;
        int timePositionY = 0;

        // Worked example for a 240-wide dial at the top position: x = (240 - 92) / 2 = 74 and y =
        // iconTop = 20.
        if (dialModel.getDialPosition() == stylePosition_top) {// 上位置
            timePositionX = (dialModel.getDialWidth() - 92) / 2;
            timePositionY = iconTop;
        } else if (dialModel.getDialPosition() == stylePosition_bottom) {// 下位置
            timePositionX = (dialModel.getDialWidth() - 92) / 2;
            // 12为数字高度,26为label高度
            timePositionY = dialModel.getDialHeight() - iconTop - height - 12 - 26;
        } else if (dialModel.getDialPosition() == stylePosition_left) {// 左位置
            // Left and right keep iconTop from the side edge, and y centres a stack of height + 12
            // + 26 pixels vertically.
            timePositionX = iconTop;
            timePositionY = (dialModel.getDialHeight() - (height + 12 + 26)) / 2;
        } else if (dialModel.getDialPosition() == stylePosition_right) {// 右位置
            // Right aligns a block 80 + 12 = 92 pixels wide at iconTop from the right edge.
            timePositionX = dialModel.getDialWidth() - iconTop - 80 - 12;
            timePositionY = (dialModel.getDialHeight() - (height + 12 + 26)) / 2;
        } else if (dialModel.getDialPosition() == stylePosition_middle) {// 中间位置
            timePositionX = (dialModel.getDialWidth() - 80 - 12) / 2;
            timePositionY = (dialModel.getDialHeight() - (height + 12 + 26)) / 2;
        }
        // Every layout shifts 5 pixels left; continuing the example, x = 69, colonX = 69 +
        // (int)(40 * 1.1) = 113, minuteX = 113 + 17 = 130, weekX = 74, dayX = 140 and weekY = 20 +
        // 38 = 58.
        timePositionX -= 5;
        int colonX = (int) (timePositionX + 40 * 1.1);
        int minuteX = colonX + 12 + 5;// 12为冒号图片宽
        int weekX = timePositionX + 5;
        int weekY = timePositionY + 26 + 12;
        int dayX = minuteX + 10;

        // 时间戳(秒)、表盘id
        addByteData(calendar2Bytes(Calendar.getInstance()), 0, 4);
        // Bytes 0 to 9 (timestamp, id, preview width and height) later feed the checksum at 846,
        // so changing any of them changes it.
        addByteData(NumberUtil.intToByte4HighEnd(0), 4, 4);
        // 预览图宽高、显示类型、属性
        addByteData(NumberUtil.dialIntToByte2LH(dialModel.getPreImageWidth()), 8, 2);
        addByteData(NumberUtil.dialIntToByte2LH(dialModel.getPreImageHeight()), 10, 2);
        addByteData(NumberUtil.dialIntToByte2LH(0), 12, 2);
        addByteData(NumberUtil.dialIntToByte2LH(0), 14, 2);

        // 背景图
        addByteData(NumberUtil.dialIntToByte2LH(dialModel.getDialWidth()), 20, 2);
        // Element records start every 48 bytes from byte 12: background at 12, hour at 60, colon
        // at 108, minute at 156, weekday at 204 and day at 252. Inside a record x sits at +0, y at
        // +2, width at +8, height at +10, the 4-byte data offset at +12 and the icon type at +16.
        addByteData(NumberUtil.dialIntToByte2LH(dialModel.getDialHeight()), 22, 2);
        // Offsets count from the start of the preview block, so the background begins right after
        // the preview bytes; for example, a 100×100 preview at two bytes per pixel puts it at
        // 20000.
        int previewStartAddress = 0 + baImage.length;
        addByteData(NumberUtil.intToByte4HighEnd(previewStartAddress), 24, 4);
        addByteData(NumberUtil.dialIntToByte2LH(ICON_BACKGROUND), 28, 2);
        // Bytes 780 to 791 hold one pair per element in record order: a data source (SP_ value)
        // and then a widget type (EM_ value).
        dialDataByte[780] = SP_NOTHING;
        dialDataByte[781] = EM_PNG_STATIC;

        // 小时
        addByteData(NumberUtil.dialIntToByte2LH(timePositionX), 60, 2);
        addByteData(NumberUtil.dialIntToByte2LH(timePositionY), 62, 2);
        addByteData(NumberUtil.dialIntToByte2LH(20), 68, 2);
        addByteData(NumberUtil.dialIntToByte2LH(26), 70, 2);
        // The time digit block follows the background; hour and minute both point at its start and
        // are read as 20×26 digits.
        int timeImageAddress = previewStartAddress + baImageBg.length;
        addByteData(NumberUtil.intToByte4HighEnd(timeImageAddress), 72, 4);
        addByteData(NumberUtil.dialIntToByte2LH(ICON_NUM), 76, 2);
        dialDataByte[782] = SP_HOUR;
        dialDataByte[783] = EM_DIGIT_STRING;

        // 冒号
        addByteData(NumberUtil.dialIntToByte2LH(colonX), 108, 2);
        addByteData(NumberUtil.dialIntToByte2LH(timePositionY), 110, 2);
        addByteData(NumberUtil.dialIntToByte2LH(12), 116, 2);
        addByteData(NumberUtil.dialIntToByte2LH(26), 118, 2);
        // The colon offset skips ten 20×26 digit images at two bytes per pixel: 10 × 20 × 26 × 2 =
        // 10400.
        addByteData(NumberUtil.intToByte4HighEnd(timeImageAddress + 10400), 120, 4);
        addByteData(NumberUtil.dialIntToByte2LH(ICON_WIDGET), 124, 2);
        dialDataByte[784] = SP_NOTHING;
        dialDataByte[785] = EM_PNG_STATIC;

        // 分钟
        addByteData(NumberUtil.dialIntToByte2LH(minuteX), 156, 2);
        addByteData(NumberUtil.dialIntToByte2LH(timePositionY), 158, 2);
        addByteData(NumberUtil.dialIntToByte2LH(20), 164, 2);
        addByteData(NumberUtil.dialIntToByte2LH(26), 166, 2);
        addByteData(NumberUtil.intToByte4HighEnd(timeImageAddress), 168, 4);
        addByteData(NumberUtil.dialIntToByte2LH(ICON_NUM), 172, 2);
        dialDataByte[786] = SP_MINUTE;
        dialDataByte[787] = EM_DIGIT_STRING;

        // 星期
        addByteData(NumberUtil.dialIntToByte2LH(weekX), 204, 2);
        addByteData(NumberUtil.dialIntToByte2LH(weekY), 206, 2);
        addByteData(NumberUtil.dialIntToByte2LH(weekWidth), 212, 2);
        addByteData(NumberUtil.dialIntToByte2LH(height), 214, 2);
        // The weekday block follows the time block, and the day block follows the weekday block,
        // matching the append order at the end.
        int weekImageAddress = timeImageAddress + baNowTime.length;
        addByteData(NumberUtil.intToByte4HighEnd(weekImageAddress), 216, 4);
        addByteData(NumberUtil.dialIntToByte2LH(ICON_WIDGET), 220, 2);
        dialDataByte[788] = SP_WEEK_TEXT;
        dialDataByte[789] = EM_PNG_OFFSET;

        // 日期
        addByteData(NumberUtil.dialIntToByte2LH(dayX), 252, 2);
        addByteData(NumberUtil.dialIntToByte2LH(weekY), 254, 2);
        addByteData(NumberUtil.dialIntToByte2LH(dayWidth), 260, 2);
        addByteData(NumberUtil.dialIntToByte2LH(dayHeight), 262, 2);
        addByteData(NumberUtil.intToByte4HighEnd(weekImageAddress + baWeek.length), 264, 4);
        addByteData(NumberUtil.dialIntToByte2LH(ICON_NUM), 268, 2);
        dialDataByte[790] = SP_DAY;
        dialDataByte[791] = EM_DIGIT_STRING;

        // Bytes 844 and 845 are fixed, and the checksum of bytes 0 to 9 follows at 846 and 847.
        dialDataByte[844] = (byte) 0xC8;
        dialDataByte[845] = 0;
        byte[] b = new byte[10];
        System.arraycopy(dialDataByte, 0, b, 0, 10);
        // 前10字节校验和
        addByteData(NumberUtil.checkSumDialLH(b), 846, 2);

        // Pads the rest of the table, bytes 848 to 1023 (176 bytes), with 0xff.
        for (int i = 0; i < dialDataByte.length - 848; i++) {
            dialDataByte[848 + i] = (byte) 0xff;
        }

        // getHeaderByte(1024) returns 1024 bytes. packageLe totals all seven blocks, and each
        // destPos below is the sum of the lengths before it, so the preview starts at 2048.
        byte[] headerByte = getHeaderByte(1024);
        int headerLe = headerByte.length;// 1024
        int dialDatlengthLe = dialDataByte.length;// 1024
        int previewImage = baImage.length;//
        int imageBgLe = baImageBg.length;
        int nowTimeLe = baNowTime.length;//准备 时分索引图bin
        int weekLe = baWeek.length;//准备 星期索引图bin
        int dayLe = baDay.length;//准备 天索引图bin
        int packageLe = 0;
        packageLe = headerLe + dialDatlengthLe + previewImage + imageBgLe + nowTimeLe + weekLe + dayLe;

        byte[] mBitBytes = new byte[packageLe];
        int destPos = 0, length = 0;
        destPos = 0;
        length = headerByte.length;
        writeDialBytes(headerByte, length, mBitBytes, destPos);

        destPos = headerLe;
        length = dialDataByte.length;
        writeDialBytes(dialDataByte, length, mBitBytes, destPos);

        destPos = headerLe + dialDatlengthLe;
        length = baImage.length;
        writeDialBytes(baImage, length, mBitBytes, destPos);

        destPos = headerLe + dialDatlengthLe + previewImage;
        length = baImageBg.length;
        writeDialBytes(baImageBg, length, mBitBytes, destPos);

        destPos = headerLe + dialDatlengthLe + previewImage + imageBgLe;
        length = baNowTime.length;
        writeDialBytes(baNowTime, length, mBitBytes, destPos);

        destPos = headerLe + dialDatlengthLe + previewImage + imageBgLe + nowTimeLe;
        length = baWeek.length;
        writeDialBytes(baWeek, length, mBitBytes, destPos);

        destPos = headerLe + dialDatlengthLe + previewImage + imageBgLe + nowTimeLe + weekLe;
        length = baDay.length;
        writeDialBytes(baDay, length, mBitBytes, destPos);

        return mBitBytes;
    }


    /**
     * Copies the first length bytes of srcBuff into destBuff at destPos; arraycopy throws if
     * either range runs past the end of its array.
     */
    private static void writeDialBytes(byte[] srcBuff, int length, byte[] destBuff, int destPos) {
        System.arraycopy(srcBuff, 0, destBuff, destPos, length);
    }

    /**
     * Writes len bytes of conventBytes into the current dialDataByte at start. An empty array
     * writes nothing, and an array shorter than len makes arraycopy throw an
     * IndexOutOfBoundsException.
     */
    private static void addByteData(byte[] conventBytes, int start, int len) {
        if (conventBytes.length > 0) {
            System.arraycopy(conventBytes, 0, dialDataByte, start, len);
        }
    }

    /**
     * Casts epoch milliseconds / 1000 to int and stores it highest byte first, so 0x01020304
     * seconds gives {01, 02, 03, 04}; seconds above Integer.MAX_VALUE wrap negative in the cast.
     */
    public static byte[] calendar2Bytes(Calendar cale) {
        int temp = (int) (cale.getTimeInMillis() / 1000);
        byte[] b = new byte[4];
        for (int i = b.length - 1; i >= 0; i--) {
            b[i] = (byte) (temp & 0xff);
            temp = temp >> 8;
        }
        return b;
    }


    /**
     * Splits any int highest byte first in the same way; the arithmetic shift keeps the sign, so
     * -1 gives {FF, FF, FF, FF}.
     */
    public static byte[] dialTObyte4(int content) {
        byte[] b = new byte[4];
        for (int i = b.length - 1; i >= 0; i--) {
            b[i] = (byte) (content & 0xff);
            content = content >> 8;
        }
        return b;
    }

    /**
     * Reverses calendar2Bytes. Each shifted byte is masked so that sign extension of a negative
     * byte cannot reach higher bytes, and multiplying by 1000L scales to milliseconds in long
     * arithmetic so the result cannot overflow.
     */
    public static Calendar bytes2Calendar(byte[] b) {
        int temp = (b[0] << 24) & 0xff000000 | (b[1] << 16) & 0x00ff0000
                | (b[2] << 8) & 0x0000ff00 | b[3] & 0x000000ff;
        Calendar cale = new GregorianCalendar();
        cale.setTimeInMillis(temp * 1000l);
        return cale;
    }


    /**
     * Replaces the file contents with buff. An IOException is only printed, so the caller gets no
     * sign of failure, and the finally block closes the stream either way.
     */
    public static void writeDialFile(File file, byte[] buff) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(buff);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes an image from the asset folder through mContext and returns null when the asset
     * cannot be opened; BitmapFactory can also return null for data it cannot decode.
     */
    public static Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = mContext.getAssets();
        try {
            InputStream is = am.open(ASSETS_CUSTOM_DIAL_DIR + fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }


    /**
     * Builds the fixed header for a table of pkgSize bytes; getDiaInfoBinData passes 1024, and the
     * fixed indices up to 883 need a pkgSize of at least 884.
     */
    private static byte[] getHeaderByte(int pkgSize) {
        // Bytes not assigned below, such as 85 to 511, keep the array's default value of 0.
        byte[] array = new byte[pkgSize];
        array[0] = (byte) 0x01;// header版本号
        array[1] = (byte) 0x00;// 包类型 0包含头信息且共享头信息字段 1 独立
        array[2] = (byte) 0x02;// 固件公司
        array[3] = (byte) 0x03;// 产品型号
        array[4] = (byte) 0x09;// 固件中文专用字体版本
        // 固件中文专用字体版本值ENI_BCD_FONT_VERSION 2
        array[5] = (byte) 0x02;// 固件英文专用字体版本
        array[6] = (byte) 0x00;// 固件英文专用字体版本
        // 固件英文专用字体版本ENI_BCD_ENGLISH_FONT_VERSION 2
        array[7] = (byte) 0x04;// 文件内部BIN包头类型key 4
        // Sequence 从1开始递增
        array[8] = (byte) 0x00;
        array[9] = (byte) 0x00;
        array[10] = (byte) 0x00;
        array[11] = (byte) 0x08;// ID、SIZE、DATA:ENI_BP_CRC8
        // 'uint32_t'表示校验值ULONG
        array[12] = (byte) 0x03;// 该key保留
        array[13] = (byte) 0x00;
        array[14] = (byte) 0x20;// 固定为 20了
        array[15] = (byte) 0x00;
        array[16] = (byte) 0xff;
        array[17] = (byte) 0xff;
        array[18] = (byte) 0xff;
        array[19] = (byte) 0xff;
        array[20] = (byte) 0xff;
        array[21] = (byte) 0xff;
        array[22] = (byte) 0xff;
        array[23] = (byte) 0xff;
        array[24] = (byte) 0xff;
        array[25] = (byte) 0xff;
        array[26] = (byte) 0xff;
        array[27] = (byte) 0xff;
        array[28] = (byte) 0xff;
        array[29] = (byte) 0xff;
        array[30] = (byte) 0xff;
        array[31] = (byte) 0xff;
        array[32] = (byte) 0xff;
        array[33] = (byte) 0xff;
        array[34] = (byte) 0xff;
        array[35] = (byte) 0xff;
        array[36] = (byte) 0xff;
        array[37] = (byte) 0xff;
        array[38] = (byte) 0xff;
        array[39] = (byte) 0xff;
        array[40] = (byte) 0xff;
        array[41] = (byte) 0xff;
        array[42] = (byte) 0xff;
        array[43] = (byte) 0xff;
        array[44] = (byte) 0xff;
        array[45] = (byte) 0xff;
        array[46] = (byte) 0xff;
        array[47] = (byte) 0x04;// 文件内部BIN包具体内容,BIN 包数量4个
        array[48] = (byte) 0x00;
        array[49] = (byte) 0x04;
        // 总大小 = 头信息 + 数据
        int totalSize = pkgSize + 1024;
        // Stored lowest byte first at 50 to 53 and copied again to 66 to 69; with pkgSize 1024 the
        // value is 2048, giving {00, 08, 00, 00}, and it counts no image bytes.
        array[50] = (byte) (totalSize & 0xff);
        array[51] = (byte) ((totalSize & 0x0000ff00) >> 8);
        array[52] = (byte) ((totalSize & 0x00ff0000) >> 16);
        array[53] = (byte) ((totalSize & 0xff000000) >> 24);
        //表盘APP头信息
        array[54] = (byte) 0x11;
        array[55] = (byte) 0x00;//
        array[56] = (byte) 0x01;
        array[57] = (byte) 0x01;
        //表盘APP版本号
        array[58] = (byte) 0x12;
        array[59] = (byte) 0x00;//
        array[60] = (byte) 0x02;
        array[61] = (byte) 0xfe;//landscape
        array[62] = (byte) 0xff;//uiVersion
        // 表盘app 数据信息SIZE,VALUE
        array[63] = (byte) 0x14;
        array[64] = (byte) 0x00;
        array[65] = (byte) 0x04;
        array[66] = array[50];
        array[67] = array[51];
        array[68] = array[52];
        array[69] = array[53];
        // 表盘 style 信息
        array[70] = (byte) 0x15;
        array[71] = (byte) 0x00;
        array[72] = (byte) 0x01;
        array[73] = (byte) 0x00;
        array[74] = (byte) 0x16;//ENI_DiaAPP_Para_Ver
        array[75] = (byte) 0x00;//
        array[76] = (byte) 0x04;
        array[77] = (byte) 0x00;
        array[78] = (byte) 0x00;
        array[79] = (byte) 0x00;
        //表盘手表形状信息（包括 0.原型 1.圆角方 2.方型 3.异型 4.圆形）
        array[80] = (byte) 0x08;//ENI_DiaAPP_Para_DialShape
        array[81] = (byte) 0x22;//
        array[82] = (byte) 0x00;
        array[83] = (byte) 0x01;
        array[84] = (byte) 0x02;
        // 数据部分信息
        array[512] = (byte) 0x09;
        array[513] = (byte) 0x00;
        array[514] = (byte) 0x70;
        array[515] = (byte) 0x19;
        array[516] = (byte) 0xfe;
        array[517] = (byte) 0xff;
        array[518] = (byte) 0x00;
        array[519] = (byte) 0x00;
        // 数据大小
        array[520] = (byte) (pkgSize & 0xff);
        // pkgSize is stored lowest byte first at 520 to 523, so 1024 gives {00, 04, 00, 00}.
        array[521] = (byte) ((pkgSize & 0x0000ff00) >> 8);
        array[522] = (byte) ((pkgSize & 0x00ff0000) >> 16);
        array[523] = (byte) ((pkgSize & 0xff000000) >> 24);
        array[524] = (byte) 0x1d;
        array[525] = (byte) 0x6a;
        array[526] = (byte) 0x69;
        array[527] = (byte) 0xf1;
        array[528] = (byte) 0x2f;
        array[529] = (byte) 0x38;
        array[530] = (byte) 0xea;
        array[531] = (byte) 0x11;
        array[532] = (byte) 0x82;
        array[533] = (byte) 0xa7;
        array[534] = (byte) 0x67;
        array[535] = (byte) 0x37;
        array[536] = (byte) 0x0a;
        array[537] = (byte) 0x3c;
        array[538] = (byte) 0xa3;
        array[539] = (byte) 0x2e;
        // Fills 540 to 607 with 0xff; bytes 608 to 610 stay 0 before the single 0x08 at 611.
        for (int i = 0; i < 68; i++) {
            array[i + 540] = (byte) 0xff;
        }
        array[611] = (byte) 0x08; // 项目特性id
        // Fills 612 to 883 with 0xff; bytes 884 to 915 stay 0.
        for (int i = 0; i < 272; i++) {
            array[i + 612] = (byte) 0xff;
        }

        // Fills from byte 916 to the end, which is 108 bytes for a pkgSize of 1024.
        for (int i = 0; i < pkgSize - 916; i++) {
            array[i + 916] = (byte) 0xff;
        }

        return array;
    }

    /**
     * 读取照片内容，保存为字节数组，2个字节一个像素（每个像素的两个字节互换）
     */
    public static  byte[] readImageStream(Bitmap bp, int type) {
        // The buffer holds exactly two bytes per pixel, so bp must use a two-byte config such as
        // RGB_565; copyPixelsToBuffer throws if the bitmap's pixels do not fit.
        int bufSize = bp.getWidth() * bp.getHeight() * 2;
        byte[] buffer = new byte[bufSize];
        byte[] buffer1 = new byte[bufSize];
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer).order(ByteOrder.BIG_ENDIAN);
        bp.copyPixelsToBuffer(byteBuffer);
        if (type == 1) {
            // Swaps each adjacent byte pair, so {A, B, C, D} becomes {B, A, D, C}; bufSize is
            // always even, so i + 1 stays in range.
            for (int i = 0; i < bufSize; i++) {
                if (i % 2 == 0) {
                    buffer1[i] = buffer[i + 1];
                } else {
                    buffer1[i] = buffer[i - 1];
                }
            }
        } else {
            for (int i = 0; i < bufSize; i++) {
                if (i % 2 == 0) {
                    buffer1[i] = buffer[i + 1];
                } else {
                    buffer1[i] = buffer[i - 1];
                }
            }
        }

        return buffer1;
    }

    /**
     * Hex text of the swapped pixel bytes; getDiaInfoBinData joins these strings and converts them
     * back to bytes.
     */
    public static String conventImageByHex(Bitmap bitmap) {
        byte[] baImage = readImageStream(bitmap, 2);
        String str = StringUtil.bytesToHexStrNotEmpty(baImage, 0, baImage.length);
        return str;
    }


    /**
     * Reads a whole asset from the custom dial folder into memory in 1024-byte chunks and returns
     * null if opening or reading fails.
     */
    public static byte[] inputBin(Context context, String mBin) {
        mContext = context;
        AssetManager assetManager = null;
        InputStream is = null;
        ByteArrayOutputStream os = null;
        byte[] byData = null;
        int iLen = 0;

        // 输入流
        try {
            byData = new byte[1024];
            assetManager = context.getAssets();
            is = assetManager.open(ASSETS_CUSTOM_DIAL_DIR + mBin);
            os = new ByteArrayOutputStream();

            while ((iLen = is.read(byData)) != -1) {
                os.write(byData, 0, iLen);
            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return os.toByteArray();

    }

    /**
     * 获取bin文件中数据
     */
    public static byte[] getDataByPath(Context context, String filename) {

        // Returns null for a missing or empty file, or when reading or closing throws. Otherwise
        // it returns a buffer sized by available() and filled by a single read call. When close
        // throws, the return null inside finally replaces the data result.
        mContext = context;
        File file = new File(filename);
        if (!file.exists()) {
            return null;
        }
        byte[] data = null;
        FileInputStream inStream = null;
        try {
            inStream = new FileInputStream(file);

            if (inStream.getChannel().size() == 0) {
                return null;
            }
            data = new byte[inStream.available()];
            inStream.read(data);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                return null;
            }
        }
    }

    /*
     * 根据预览图与时间、星期、日期图片合成预览图
     * */
    public static Bitmap getPreviewImageBitmap(Context context, DialModel model) {
        // Builds a small preview by merging the thumbnail of the model's preview image with tinted
        // time, weekday and day glyphs at the chosen position, then scales the result to
        // preImageWidth × preImageHeight.
        mContext = context;
        // get time string
        Bitmap timeTwoColon = replaceColor(model.getDialStyleColor(), getImageFromAssetsFile("time9.png"));
        // replaceColor tints each glyph here and draws it at 65% scale onto a canvas of its
        // original size, so the glyph fills only the top-left part of its bitmap.
        Bitmap timeFive = replaceColor(model.getDialStyleColor(), getImageFromAssetsFile("time10.png"));
        Bitmap timeColon = replaceColor(model.getDialStyleColor(), getImageFromAssetsFile("time3.png"));
        Bitmap time16Zero = replaceColor(model.getDialStyleColor(), getImageFromAssetsFile("time0.png"));
        Bitmap weekOne = replaceColor(model.getDialStyleColor(), getImageFromAssetsFile("week12.png"));
        Bitmap dayOne = replaceColor(model.getDialStyleColor(), getImageFromAssetsFile("day1.png"));
        Bitmap dayFive = replaceColor(model.getDialStyleColor(), getImageFromAssetsFile("day5.png"));


        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        Bitmap miniThumbPreview = ImageScalingUtil.extractMiniThumb(model.getPreviewImage(), model.getPreImageWidth(), model.getPreImageHeight());

        // The thumbnail goes first, followed by the glyphs in the order mergeWithCrop receives
        // them.
        bitmapList.add(miniThumbPreview);

        bitmapList.add(time16Zero);
        bitmapList.add(timeTwoColon);
        bitmapList.add(timeFive);
        bitmapList.add(timeColon);
        bitmapList.add(time16Zero);
        bitmapList.add(weekOne);
        bitmapList.add(dayOne);
        bitmapList.add(dayFive);

        // 缩放
        int tempWatchWidth = (int) (timeTwoColon.getWidth() * 0.6);
        // The layout uses 60% of time9's size for each of four digits plus the full width of
        // time10, inside 90% of the thumbnail width. For example, time9 20 wide, time10 12 wide
        // and a 200-wide thumbnail give a 60-pixel row, so the top position gets x = (180 - 60) /
        // 2 = 60 and y = 14.
        int tempWatchHeight = (int) (timeTwoColon.getHeight() * 0.6);
        int imageWidth = (int) (miniThumbPreview.getWidth() * 0.9);
        int tempWatchWidth2 = (int) timeFive.getWidth();
        int weekHeight = weekOne.getHeight();
        int timePositionX = 0, timePositionY = 0;
        if (model.getDialPosition() == stylePosition_top) {// 上位置
            timePositionX = (int) ((imageWidth - (tempWatchWidth * 4 + tempWatchWidth2)) / 2);
            timePositionY = 14;
        } else if (model.getDialPosition() == stylePosition_bottom) {// 下位置
            timePositionX = (int) ((imageWidth - (tempWatchWidth * 4 + tempWatchWidth2)) / 2);
            // The bottom position stacks, from the lower edge up, a 14-pixel margin, the weekday
            // height, a 9-pixel gap and the scaled time row.
            timePositionY = miniThumbPreview.getHeight() - 14 - weekHeight - 9 - tempWatchHeight;
        } else if (model.getDialPosition() == stylePosition_left) {// 左位置
            timePositionX = (int) (14);
            timePositionY = (miniThumbPreview.getHeight() - (9 + tempWatchHeight + weekHeight)) / 2;
        } else if (model.getDialPosition() == stylePosition_right) {// 右位置
            timePositionX = (int) (imageWidth - 14 - (tempWatchWidth * 4) - tempWatchWidth2);
            timePositionY = (miniThumbPreview.getHeight() - (9 + tempWatchHeight + weekHeight)) / 2;
        } else if (model.getDialPosition() == stylePosition_middle) {// 中间位置
            timePositionX = (int) ((imageWidth - (tempWatchWidth * 4) - tempWatchWidth2) / 2);
            timePositionY = (miniThumbPreview.getHeight() - (9 + tempWatchHeight + weekHeight)) / 2;
        }
        Bitmap temp = null;
        // Merging runs only on API 23 (M) and above; on older versions temp is still null when it
        // reaches compressBitmapFromBitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            temp = ImageScalingUtil.mergeWithCrop(bitmapList, timePositionX, timePositionY, context.getResources().getColor(R.color.black));

        }
        temp = ImageScalingUtil.compressBitmapFromBitmap(temp, model.getPreImageWidth(), model.getPreImageHeight());
        return temp;
    }

    /*
     * 改变时间样式颜色
     * */
    public static Bitmap replaceColorWatch(int color, Bitmap src) {
        // Returns a new bitmap of the same size and config. src is stretched 1.1 times
        // horizontally, so its right edge is clipped, and the SRC_IN tint gives every
        // non-transparent pixel the chosen color while keeping its own alpha.
        Bitmap newBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                src.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        Matrix matrix = new Matrix();
        matrix.setScale(1.1f, 1f);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        paint.setAntiAlias(true);

        canvas.drawBitmap(src, matrix, paint);
        return newBitmap;
    }

    /**
     * Uses the same tint as replaceColorWatch but shrinks to 95% in both directions, which leaves
     * a transparent strip along the right and bottom edges.
     */
    public static Bitmap replaceColorWatch2(int color, Bitmap src) {
        Bitmap newBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                src.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        Matrix matrix = new Matrix();
        matrix.setScale(0.95f, 0.95f);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        paint.setAntiAlias(true);

        canvas.drawBitmap(src, matrix, paint);
        return newBitmap;
    }

    /**
     * 改变时间样式颜色
     */
    public static Bitmap replaceColor(int color, Bitmap src) {
        // Tints like the other helpers at 65% scale, without anti-aliasing.
        Bitmap newBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                src.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        Matrix matrix = new Matrix();
        matrix.setScale(0.65f, 0.65f);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, matrix, paint);
        return newBitmap;
    }

    public static void push41Dial(int type, DialModel dialModel) {
        byte[] baImageBg = readImageStream(ImageScalingUtil.compressBitmapFromBitmap(dialModel.getBackgroundImage(),
                dialModel.getDialWidth(), dialModel.getDialHeight()), 1);


    }


    /**
     * Turns a 0 to 100 progress value into a fraction; dividing by 100f keeps the result
     * floating-point, so 25 gives 0.25 rather than 0.
     */
    protected static float calculate(int progress) {
        return progress / 100f;
    }


    /**
     * Input for getDiaInfoBinData and getPreviewImageBitmap: dial size, preview size, tint color,
     * position code and the two source images.
     */
    public static class DialModel {
        private Bitmap previewImage;//预览图
        private Bitmap backgroundImage;//背景图
        private int dialWidth;//背景图宽
        private int dialHeight;//背景图高
        private int dialStyleColor;//样式色值
        /**
         * Expected to equal one of the stylePosition_ values.
         */
        private int dialPosition;
        /**
         * Sets both the thumbnail size and the preview width and height written to table bytes 8
         * to 11.
         */
        private int preImageWidth;//预览图宽
        private int preImageHeight;//预览图高
        private File file;

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public int getDialWidth() {
            return dialWidth;
        }

        public void setDialWidth(int dialWidth) {
            this.dialWidth = dialWidth;
        }

        public int getDialHeight() {
            return dialHeight;
        }

        public void setDialHeight(int dialHeight) {
            this.dialHeight = dialHeight;
        }

        public int getDialStyleColor() {
            return dialStyleColor;
        }

        public void setDialStyleColor(int dialStyleColor) {
            this.dialStyleColor = dialStyleColor;
        }

        public int getDialPosition() {
            return dialPosition;
        }

        public void setDialPosition(int dialPosition) {
            this.dialPosition = dialPosition;
        }

        public Bitmap getPreviewImage() {
            return previewImage;
        }

        public void setPreviewImage(Bitmap previewImage) {
            this.previewImage = previewImage;
        }

        public Bitmap getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(Bitmap backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public int getPreImageWidth() {
            return preImageWidth;
        }

        public void setPreImageWidth(int preImageWidth) {
            this.preImageWidth = preImageWidth;
        }

        public int getPreImageHeight() {
            return preImageHeight;
        }

        public void setPreImageHeight(int preImageHeight) {
            this.preImageHeight = preImageHeight;
        }
    }

    /**
     * 设置表盘的控件项的类型
     */
    static byte EM_NOUSE = 0;
    /**
     * Written to the odd bytes 781 to 791, one per element; this build uses the values 1, 2 and 4.
     */
    static byte EM_PNG_STATIC = 1;
    static byte EM_DIGIT_STRING = 2;
    static byte EM_TEXT_STRING = 3;
    static byte EM_PNG_OFFSET = 4;
    static byte EM_GIF = 5;
    static byte EM_CLOCK_POINTER = 6;
    static byte EM_NORMAL_POINTER = 7;

    /**
     * 数据源类型
     */
    static byte SP_YEAR = 0;
    /**
     * Written to the even bytes 780 to 790; SP_NOTHING is used for the background and the colon.
     */
    static byte SP_MONTH = 1;
    static byte SP_DAY = 2;
    static byte SP_HOUR = 3;
    static byte SP_MINUTE = 4;
    static byte SP_SECOND = 5;
    static byte SP_APM_STATE = 6;
    static byte SP_WEEK_TEXT = 7;// 星期（一、二）
    static byte SP_WEEK_GRAPH = 8;
    static byte SP_BLESTATUS = 9;
    static byte SP_SPO2 = 10;
    static byte SP_HEARTBEAT = 11;
    static byte SP_HEARTRATE_MAX = 12;
    static byte SP_HEARTRATE_MIN = 13;
    static byte SP_SLEEP_HOUR = 14;
    static byte SP_SLEEP_MINUTE = 15;
    static byte SP_HRT_LEVEL = 26;
    static byte SP_BATTERYLEVEL100 = 27;
    static byte SP_BATTERYLEVEL5 = 28;
    static byte SP_BATTERYLEVEL10 = 29;
    static byte SP_STEPS = 0x7F;
    /**
     * These three have no initializer, so they hold the byte default of 0.
     */
    static byte SP_STEP_TARGET;
    static byte SP_DISTANCE;
    static byte SP_KALORY;
    static byte SP_NOTHING = (byte) 0xFF;

    /**
     * Written as the two-byte icon type at offset 16 of each element record, that is bytes 28, 76,
     * 124, 172, 220 and 268.
     */
    static byte ICON_BACKGROUND = 0;
    static byte ICON_WIDGET = 1;
    static byte ICON_STRING = 2;
    static byte ICON_CLOCK_POINTER = 3;
    static byte ICON_NUM = 4;
    static byte ICON_MASK = 5;
    static byte ICON_RECT = 6;
    static byte ICON_QRCODE = 7;
    static byte ICON_LINE = 8;
    static byte ICON_MUL_LINE = 9;
    static byte ICON_ROLL = 10;
    static byte ICON_ROLLSTRING = 11;
    static byte ICON_ROLL_NUM = 12;
}
