/*
 * Shows six numbered buttons that share one ChoiceItemClickListener. The button given by the
 * static selectedButton is highlighted with white text on a green background. Because
 * selectedButton is static, set it before constructing the dialog; it applies to every later
 * instance until it changes. What a click does is left to ChoiceItemClickListener, which receives
 * this dialog.
 */
package com.tordeno.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.tordeno.ColorRes;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StyleRes;

/*
 * The dialog used to show the item selection.
 */
public final class NumberPickerDialog extends Dialog {
    /**
     * Expected to be 1 to 6, matching the buttons. It defaults to 3, so the third button is
     * highlighted until another value is set.
     */
    public static int selectedButton = 3;
    
    
    public NumberPickerDialog(Context context) {
        super(context, StyleRes.DialogCustom);
        Activity a = null;
        if (context instanceof Activity) {
            a = (Activity) context;
        }
        if (a != null) {
            setOwnerActivity(a);
        }
        setContentView(LayoutRes.dialog_numberpicker);

        Button button1 = (Button) findViewById(ResourceIds.widget_numberpicker_button_1);
        Button button2 = (Button) findViewById(ResourceIds.widget_numberpicker_button_2);
        Button button3 = (Button) findViewById(ResourceIds.widget_numberpicker_button_3);
        Button button4 = (Button) findViewById(ResourceIds.widget_numberpicker_button_4);
        Button button5 = (Button) findViewById(ResourceIds.widget_numberpicker_button_5);
        Button button6 = (Button) findViewById(ResourceIds.widget_numberpicker_button_6);

        CoreUtils.applyFont(getOwnerActivity(), button1, "Roboto-Light.ttf");
        CoreUtils.applyFont(getOwnerActivity(), button2, "Roboto-Light.ttf");
        CoreUtils.applyFont(getOwnerActivity(), button3, "Roboto-Light.ttf");
        CoreUtils.applyFont(getOwnerActivity(), button4, "Roboto-Light.ttf");
        CoreUtils.applyFont(getOwnerActivity(), button5, "Roboto-Light.ttf");
        CoreUtils.applyFont(getOwnerActivity(), button6, "Roboto-Light.ttf");

        // One listener serves all six buttons, so it must tell them apart by the clicked view.
        ChoiceItemClickListener listener = new ChoiceItemClickListener(this);

        button1.setOnClickListener(listener);
        button2.setOnClickListener(listener);
        button3.setOnClickListener(listener);
        button4.setOnClickListener(listener);
        button5.setOnClickListener(listener);
        button6.setOnClickListener(listener);
        
        Button selectedButtonView = null;
        // Values 1 to 6 pick the matching button. The coloring calls below depend on one having
        // been picked.
        switch (selectedButton) {
        case 1:
            selectedButtonView = button1;
            break;
        case 2:
            selectedButtonView = button2;
            break;
        case 3:
            selectedButtonView = button3;
            break;
        case 4:
            selectedButtonView = button4;
            break;
        case 5:
            selectedButtonView = button5;
            break;
        case 6:
            selectedButtonView = button6;
            break;
        }
        
        // color the selected one
        selectedButtonView.setTextColor(getOwnerActivity().getResources().getColor(ColorRes.color_generic_white));
        selectedButtonView.setBackgroundResource(DrawableResources.low_green_number_bg);
        
        
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity a = getOwnerActivity();
        if (a != null) {
            setOwnerActivity(a);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void cancel() {
        super.cancel();
    }

}
