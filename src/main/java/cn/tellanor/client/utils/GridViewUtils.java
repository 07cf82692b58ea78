/*
 * Sets how many columns a GridView lays its items out in.
 */
package cn.tellanor.client.utils;

import android.widget.GridView;

public class GridViewUtils {
	public static void setGridColumns(GridView gridView, int columns) {
		gridView.setNumColumns(columns);
	}
}
