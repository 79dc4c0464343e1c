package com.velvinia.lib_base.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvinia.lib_base.R;

/**
 * Title bar: a back button, a centred title and a right slot that shows either a text or an icon.
 * The back button finishes the hosting activity unless a handler is set with setBackClickEvent.
 * Attributes (styleable MyTitleLayout): center_title, right_title, is_bold (default true),
 * is_hide_back, is_center_icon (right_icon beside the title), is_need_right_icon (icon instead of
 * the right text), colorBg, color_right_title, center_title_color, left_icon, right_icon.
 */
public class MyTitleLayout extends RelativeLayout {

    private TextView centerTitleView;
    private TextView titleRight;
    private ImageView backButton;
    public ImageView ivRightButton;
    private MyOnClickListen myOnClickListen;

    public MyTitleLayout(Context context) {
        super(context);
        inflateView(context);
    }

    public MyTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTitleLayout);
        try {
            String centerTitle = typedArray.getString(R.styleable.MyTitleLayout_center_title);
            String rightTitle = typedArray.getString(R.styleable.MyTitleLayout_right_title);
            boolean titleBold = typedArray.getBoolean(R.styleable.MyTitleLayout_is_bold, true);
            boolean isHideBack = typedArray.getBoolean(R.styleable.MyTitleLayout_is_hide_back, false);
            boolean isCenterIcon = typedArray.getBoolean(R.styleable.MyTitleLayout_is_center_icon, false);
            boolean isNeedRightIcon =
                    typedArray.getBoolean(R.styleable.MyTitleLayout_is_need_right_icon, false);
            int backgroundColor = typedArray.getColor(R.styleable.MyTitleLayout_colorBg, Color.WHITE);
            int rightTitleColor = typedArray.getColor(R.styleable.MyTitleLayout_color_right_title,
                    Color.parseColor("#0052FE"));
            int centerTitleColor = typedArray.getColor(R.styleable.MyTitleLayout_center_title_color,
                    Color.parseColor("#333333"));
            int leftIcon = typedArray.getResourceId(R.styleable.MyTitleLayout_left_icon,
                    R.mipmap.lib_base_icon_back);
            int rightIcon = typedArray.getResourceId(R.styleable.MyTitleLayout_right_icon,
                    R.mipmap.lib_base_icon_more);

            if (centerTitle != null) {
                centerTitleView.setText(centerTitle);
            }
            if (rightTitle != null) {
                titleRight.setText(rightTitle);
            }
            centerTitleView.getPaint().setFakeBoldText(titleBold);
            centerTitleView.setTextColor(centerTitleColor);
            if (isCenterIcon) {
                centerTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
            }
            // INVISIBLE keeps the button's space, so the title stays centred.
            if (isHideBack) {
                backButton.setVisibility(View.INVISIBLE);
            }
            backButton.setImageResource(leftIcon);
            titleRight.setTextColor(rightTitleColor);
            if (isNeedRightIcon) {
                titleRight.setVisibility(View.GONE);
                ivRightButton.setVisibility(View.VISIBLE);
                ivRightButton.setImageResource(rightIcon);
            }
            findViewById(R.id.layout).setBackgroundColor(backgroundColor);
        } finally {
            typedArray.recycle();
        }
    }

    private void inflateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lib_base_layout_title2, this, true);
        centerTitleView = findViewById(R.id.centerTitle);
        titleRight = findViewById(R.id.rightTitle);
        ivRightButton = findViewById(R.id.ivRight);
        backButton = findViewById(R.id.clickBack);
        // The handler is read at click time, so one set after construction still applies.
        backButton.setOnClickListener(v -> {
            if (myOnClickListen != null) {
                myOnClickListen.onClick();
            } else {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The right-hand text (hidden when the bar shows a right icon). */
    public TextView getTitleRight() {
        return titleRight;
    }

    public TextView getCenterTitleView() {
        return centerTitleView;
    }

    public void setTitle(String text) {
        centerTitleView.setText(text);
    }

    public String getTitle() {
        CharSequence text = centerTitleView.getText();
        return text == null ? "" : text.toString();
    }

    /** Replaces the default finish() of the back button; only one handler is kept. */
    public void setBackClickEvent(MyOnClickListen myOnClickListen) {
        this.myOnClickListen = myOnClickListen;
    }
}
