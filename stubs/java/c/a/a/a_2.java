// Stand-in for the dialog library behind c.a.a (not served anywhere reachable): a small dialog
// with a tinted icon, a title, a message and coloured buttons, each running its callback.
package c.a.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class a_2 extends Dialog {
    private final LinearLayout root;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;

    public a_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        icon = new ImageView(context);
        title = new TextView(context);
        message = new TextView(context);
        root.addView(icon);
        root.addView(title);
        root.addView(message);
        setContentView(root);
    }

    /** The title. */
    public a_2 a(String text) {
        title.setText(text);
        return this;
    }

    /** The message. */
    public a_2 b(String text) {
        message.setText(text);
        return this;
    }

    /** The icon, tinted with a colour resource, and what a tap on it does. */
    public a_2 a(int drawable, int color, c_2 callback) {
        icon.setImageResource(drawable);
        icon.setColorFilter(getContext().getResources().getColor(color));
        icon.setOnClickListener(run(callback));
        return this;
    }

    /** A button with its text colour, background colour and callback. */
    public a_2 a(String text, int textColor, int background, c_2 callback) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(getContext().getResources().getColor(textColor));
        button.setBackgroundColor(getContext().getResources().getColor(background));
        button.setOnClickListener(run(callback));
        root.addView(button);
        return this;
    }

    private static View.OnClickListener run(final c_2 callback) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.a();
            }
        };
    }
}
