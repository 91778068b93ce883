/*
 * Builds a row from XML: the constructor inflates a layout into this LinearLayout, centres it
 * vertically, pads it top and bottom, and copies the rowTitle and buttonTitle attributes into two
 * text views. The title, button title and arrow views are looked up once during initialization and
 * kept in fields. The public setters, getTitle and hideArrow use those fields, so they work only
 * after construction has finished.
 */
package com.wellevia.lightversion.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.utils.Conversions;

public class RowView extends LinearLayout{

    private TextView mTitleView;
    private TextView mButtonTitleView;
    private ImageView arrow;

    public RowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(attrs);
    }

    /**
     * Inflating with attachToRoot true puts the layout's children directly inside this
     * LinearLayout, so the findViewById calls below can find them; those lookups must come after
     * the inflate.
     */
    private void initialize(AttributeSet attrs){
       LayoutInflater.from(getContext())
                .inflate(R.layout.row_view_layout, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, Conversions.dpToPx(15, getContext()), 0, Conversions.dpToPx(15, getContext()));

        // Attributes are read through the theme with no default style. The finally block releases
        // the TypedArray even if a lookup throws.
        TypedArray aAttrs = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RowView, 0,0);

        try {
            String title = aAttrs.getString(R.styleable.RowView_rowTitle);
            String buttonTitle = aAttrs.getString(R.styleable.RowView_buttonTitle);

            mTitleView = findViewById(R.id.tv_row_title);
            mButtonTitleView = findViewById(R.id.tv_button_title);
            arrow = findViewById(R.id.arrow_dark);

            // A missing or empty attribute leaves whatever text the layout itself gives the view.
            if(!TextUtils.isEmpty(title)){
                mTitleView.setText(title);
            }

            if(!TextUtils.isEmpty(buttonTitle)){
                mButtonTitleView.setText(buttonTitle);
            }


        } finally {
            aAttrs.recycle();
        }
    }

    public void hideArrow(){
        arrow.setVisibility(View.GONE);
        invalidate();
    }

    public void setButtonTitle(String string){
        if(mButtonTitleView == null){
            return;
        }
        mButtonTitleView.setText(string);
    }

    /**
     * Surrounding whitespace is removed, so " Sign in " returns "Sign in".
     */
    public String getTitle(){
        return mTitleView.getText().toString().trim();
    }

    public void setTitle(String string){
        if(mTitleView == null){
            return;
        }

        mTitleView.setText(string);
    }
}
