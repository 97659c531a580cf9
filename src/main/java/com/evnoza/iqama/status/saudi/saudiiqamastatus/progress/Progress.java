/*
 * Wraps a Dialog that shows a spinning image and an optional title while work runs. The
 * constructor builds the dialog once. After that, show and dismiss toggle it and keep the public
 * isShowing flag in step. The showTitle overloads change the title's visibility or text between
 * shows.
 */
package com.evnoza.iqama.status.saudi.saudiiqamastatus.progress;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnoza.iqama.status.saudi.saudiiqamastatus.R;

/**
 * Full-screen loading dialog with a rotating image. isShowing changes only through show() and
 * dismiss(), which a tap on the title calls too.
 */
public class Progress {
    Dialog dialog;
    TextView title;
    Context context;
    public boolean isShowing = false;

    public Progress(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Black);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_PROGRESS);
        dialog.setContentView(R.layout.progress_lay);
        title = dialog.findViewById(R.id.textView6);
        // The transparent window background leaves only the layout's own views visible over the
        // screen.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // The back key can't close the dialog; only dismiss, a tap on the title, or
        // setCancelable(true) can.
        dialog.setCancelable(false);

        this.context = context;

        img = dialog.findViewById(R.id.img);
        img.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_animation));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        // The animation is loaded fresh each time, so the rotation restarts on every show.
        img.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_animation));
        dialog.show();
        isShowing = true;
    }

    public void dismiss() {
        dialog.dismiss();
        isShowing = false;
    }

    ImageView img;

    public void showTitle(boolean visible) {

        // The title is set to GONE rather than INVISIBLE, so a hidden title takes no layout space.
        if (visible)
            title.setVisibility(View.VISIBLE);
        else
            title.setVisibility(View.GONE);
    }


    public void showTitle(String msg) {
        title.setText(msg);
    }

    public void setCancelable(boolean cancelable) {

        dialog.setCancelable(cancelable);
    }
}
