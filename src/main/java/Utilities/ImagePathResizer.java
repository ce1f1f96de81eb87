/*
 * Inserts a size suffix before the extension of an image URL's last path segment when the fourth
 * slash-separated part is "image"; otherwise, or on any exception, the URL comes back unchanged.
 */
package Utilities;

import android.util.Log;

public class ImagePathResizer {
    public static String resizeImagePath(String url, String size) {
        String original = url;

        String subfix = "-" + size + "_" + size;

        String[] s = original.split("/");
        try {
            String temp = "";
            // With fewer than four parts s[3] throws, and a last segment with no dot makes
            // substring throw; both end in the catch with the URL as given.
            if(s[3].equals("image"))
            {
                temp = s[s.length-1];

                int index = temp.lastIndexOf(".");

                String image_name = temp.substring(0, index) + subfix + temp.substring(index);

                String temp2 = "";
                // Rejoins every part but the last with "/", which restores the empty part that
                // "//" left after the scheme.
                for (int i=0; i<s.length-1; i++) {
                    if(i>0)
                        temp2 += "/";

                    temp2 += s[i];
                }

                url = temp2 + "/" + image_name;

                Log.d("SPNresizeImagePath", "resize : " + url);
            } else {
                Log.d("SPNresizeImagePath", "original : " + url);
            }
        }
        catch(Exception e)
        {
            Log.e("SPNresizeImagePath", "error : " + e.getMessage());
        }
        return url;
    }
}
