/*
 * Reads a file from the app's assets as UTF-8 text and can then parse that text as a JSON object.
 * Both methods report failure by returning null rather than throwing. For the text reader, failure
 * means a missing context or an I/O error; the JSON loader also fails when the text does not
 * parse.
 */
package com.dalvonix.period.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class AssetUtils {
    // 从assets 文件夹中获取文件并读取数据
    public static String readStringFromFile(Context context, String fileName) {
        if (context != null) {
            String result = null;
            StringBuilder sb = new StringBuilder();
            InputStream is = null;
            try {
                is = context.getAssets().open(fileName);
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String line = "";
                // readLine strips line breaks, so the lines are joined with nothing between them;
                // a file holding "a", a newline and "b" reads as "ab".
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
        return null;
    }

    // 从assets 文件夹中获取文件并读取数据
    public static JSONObject loadJSONFromAsset(Context context, String fileName) throws IOException {
        JSONObject result = null;
        try {
            // Any exception raised while building the object, including one caused by a null
            // string, is caught here and gives a null result.
            result = new JSONObject(readStringFromFile(context, fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
