/*
 * Lets a TextView wrap onto at most linesCount lines and end with an ellipsis when the text runs
 * longer.
 */
package Utilities;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewHelper {
	 public static void applyMultiLineEllipsis(TextView textView, int linesCount) {
	        textView.setSingleLine(false);
	        textView.setEllipsize(TextUtils.TruncateAt.END);
	        textView.setHorizontallyScrolling(false);
	        textView.setMaxLines(linesCount);
	    }
}
