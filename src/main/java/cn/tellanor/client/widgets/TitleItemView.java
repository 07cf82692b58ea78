/*
 * Wraps an inflated title layout in a horizontal LinearLayout and keeps its text view so callers
 * can set the title text and switch between two background drawables.
 */
package cn.tellanor.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.shafa16.R;

public class TitleItemView extends LinearLayout{
    private Context context;
    private TextView titleView;
    public TitleItemView(Context context) {
        super(context);
        // Must be assigned before initView, which inflates with this context.
        this.context = context;
        initView();
    }

    public TitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the layout's root layout params, so addView applies
        // default ones.
        View root = View.inflate(context, R.layout.layout_title_item, null);
        titleView = ((TextView) root.findViewById(R.id.title_tv));
        addView(root);
    }

    // 0 uses the line background, any other value the transparent one
    public void setLineStyle(int type){
        if(type == 0){
            titleView.setBackgroundResource(R.drawable.title_item_line);
        }else {
            titleView.setBackgroundResource(R.drawable.title_item_line_tran);
        }
    }

    public void setTitle(String title){
        titleView.setText(title);
    }
}
