/*
 * Drives a five-face rating row inside a dialog. Each face in the first set has a counterpart at
 * the same index in the second set, and a tap swaps which of the two is visible. Ratings 3 and 4
 * (good and great) send the user to the app's store page, and lower ones flash a review notice in
 * the activity for two seconds. The constructor looks up and wires every view at once, so the
 * dialog's layout must already be set.
 */
package com.syratra.emulatorhelper.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syratra.emulatorhelper.R;

import java.util.ArrayList;
import java.util.List;

public class DialogRatingFacesManager {

    private final Context context;
    private final Activity activity;
    private final Dialog dialog;
    private List<ImageView> faces;
    private List<ImageView> faces2;

    /**
     * Index of the last face picked in the first set; it stays 0 until a pick is made, and
     * preformRate2 compares against it.
     */
    private int tempFace;
    public DialogRatingFacesManager(Context context, Activity activity, Dialog dialog) {
        this.context = context;
        this.activity = activity;
        this.dialog = dialog;
        rate();
    }

    //Rating faces start
    private ImageView terrible,bad,okay,good,great;
    private ImageView terrible2,bad2,okay2,good2,great2;

    /**
     * Both lists are filled in the same order, terrible to great, so an index means the same
     * rating in either list.
     */
    private void rate() {
        terrible = dialog.findViewById(R.id.terribleFace);
        bad = dialog.findViewById(R.id.badFace);
        okay = dialog.findViewById(R.id.okayFace);
        good = dialog.findViewById(R.id.goodFace);
        great = dialog.findViewById(R.id.greatFace);

        terrible2 = dialog.findViewById(R.id.terribleFace2);
        bad2 = dialog.findViewById(R.id.badFace2);
        okay2 = dialog.findViewById(R.id.okayFace2);
        good2 = dialog.findViewById(R.id.goodFace2);
        great2 = dialog.findViewById(R.id.greatFace2);

        faces = new ArrayList<>();
        faces.add(terrible);
        faces.add(bad);
        faces.add(okay);
        faces.add(good);
        faces.add(great);

        faces2 = new ArrayList<>();
        faces2.add(terrible2);
        faces2.add(bad2);
        faces2.add(okay2);
        faces2.add(good2);
        faces2.add(great2);

        rateClick();
    }

    private void rateClick() {
        terrible.setOnClickListener(view -> {
            preformRate(0);
        });

        bad.setOnClickListener(view -> {
            preformRate(1);
        });

        okay.setOnClickListener(view -> {
            preformRate(2);
        });

        good.setOnClickListener(view -> {
            preformRate(3);
        });

        great.setOnClickListener(view -> {
            preformRate(4);
        });


        terrible2.setOnClickListener(view -> {
            preformRate2(0);
        });

        bad2.setOnClickListener(view -> {
            preformRate2(1);
        });

        okay2.setOnClickListener(view -> {
            preformRate2(2);
        });

        good2.setOnClickListener(view -> {
            preformRate2(3);
        });

        great2.setOnClickListener(view -> {
            preformRate2(4);
        });
    }

    /**
     * Marks the app as rated in Shared on any first-set tap, even a low one. The loop shows the
     * second-set face at i and the first-set faces everywhere else; e.g. i = 3 hides good and
     * shows good2, while the other four keep their first look.
     */
    private void preformRate(int i) {
        Shared shared = new Shared(context);
        shared.setIsRated(true, context);
        tempFace = i;
        for (int j = 0; j < faces.size(); j++) {
            if (j == i) {
                faces2.get(i).setVisibility(View.VISIBLE);
                faces.get(i).setVisibility(View.GONE);
            } else {
                faces.get(j).setVisibility(View.VISIBLE);
                faces2.get(j).setVisibility(View.GONE);
            }
        }
        rate(i);
    }

    /**
     * Records no rating. When i differs from the last first-set pick, both loop branches give the
     * same result: every first-set face shows and every second-set face hides. When i equals that
     * pick, the views stay as they are. The rating action runs in both cases.
     */
    private void preformRate2(int i) {
        if (tempFace != i)
            for (int j = 0; j < faces2.size(); j++) {
                if (j == i) {
                    faces.get(i).setVisibility(View.VISIBLE);
                    faces2.get(i).setVisibility(View.GONE);
                } else {
                    faces.get(j).setVisibility(View.VISIBLE);
                    faces2.get(j).setVisibility(View.GONE);
                }
            }
        rate(i);
    }

    /**
     * Tries the market: link first; when no installed app handles it, startActivity throws
     * ActivityNotFoundException and the web page opens instead.
     */
    private void rate(int i) {
        if (i >= 3) {
            try {
                Intent rateIntent = rateIntentForUrl("market://details");
                activity.startActivity(rateIntent);
            } catch (ActivityNotFoundException e) {
                Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
                activity.startActivity(rateIntent);
            }
        } else {
            showToast();
        }
    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, activity.getPackageName())));
        // NO_HISTORY keeps the store page out of the back stack once the user leaves it;
        // NEW_DOCUMENT on API 21 and up, or CLEAR_WHEN_TASK_RESET below that, asks for the store
        // to open apart from this app's task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        } else {
            //noinspection deprecation
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }

    private void showToast() {
        // The notice is looked up in the activity, not the dialog, so the activity layout must
        // contain toastReview; it is hidden again after 2000 ms.
        RelativeLayout root = activity.findViewById(R.id.toastReview);
        root.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> root.setVisibility(View.GONE), 2000);
    }

}
