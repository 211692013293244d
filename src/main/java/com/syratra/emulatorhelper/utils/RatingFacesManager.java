/*
 * Wires two rows of five face images in the activity's layout so that a tap swaps faces between
 * the rows and then acts on the chosen score. A score of 3 or 4 opens the app's store listing, and
 * a lower score shows a review notice for two seconds. The two lists are index-aligned, so index 0
 * to 4 means the same score in both rows. The constructor looks up views at once, so it must run
 * after the activity's layout is set. tempFace remembers the last first-row score so that the
 * second row can tell a new choice from a repeat.
 */
package com.syratra.emulatorhelper.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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

public class RatingFacesManager {

    private final Activity activity;
    private ImageView terrible, bad, okay, good, great,
            terrible2, bad2, okay2, good2, great2;
    /**
     * Holds the first-row faces in score order, terrible to great; preformRate uses the list index
     * as the score.
     */
    private List<ImageView> faces;
    private List<ImageView> faces2;
    /**
     * Last score tapped in the first row; it starts at 0, the terrible face.
     */
    private int tempFace;

    public RatingFacesManager(Activity activity) {
        this.activity = activity;
        rate();
    }

    private void rate() {
        terrible = activity.findViewById(R.id.terribleFace);
        bad = activity.findViewById(R.id.badFace);
        okay = activity.findViewById(R.id.okayFace);
        good = activity.findViewById(R.id.goodFace);
        great = activity.findViewById(R.id.greatFace);
        terrible2 = activity.findViewById(R.id.terribleFace2);
        bad2 = activity.findViewById(R.id.badFace2);
        okay2 = activity.findViewById(R.id.okayFace2);
        good2 = activity.findViewById(R.id.goodFace2);
        great2 = activity.findViewById(R.id.greatFace2);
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
        terrible.setOnClickListener(v -> preformRate(0));
        bad.setOnClickListener(v -> preformRate(1));
        okay.setOnClickListener(v -> preformRate(2));
        good.setOnClickListener(v -> preformRate(3));
        great.setOnClickListener(v -> preformRate(4));
        terrible2.setOnClickListener(v -> preformRate2(0));
        bad2.setOnClickListener(v -> preformRate2(1));
        okay2.setOnClickListener(v -> preformRate2(2));
        good2.setOnClickListener(v -> preformRate2(3));
        great2.setOnClickListener(v -> preformRate2(4));
    }

    /**
     * Shows only the tapped face's second-row twin and every other first-row face. For example,
     * tapping okay (2) hides okay, shows okay2, shows terrible, bad, good and great, and hides
     * their twins.
     */
    private void preformRate(int tempFace) {
        this.tempFace = tempFace;
        for (int face = 0; face < faces.size(); face++) {
            if (face == tempFace) {
                faces2.get(tempFace).setVisibility(View.VISIBLE);
                faces.get(tempFace).setVisibility(View.GONE);
            } else {
                faces.get(face).setVisibility(View.VISIBLE);
                faces2.get(face).setVisibility(View.GONE);
            }
        }
        rate(tempFace);
    }

    /**
     * When the tapped score differs from tempFace, every first-row face is shown again and the
     * whole second row is hidden; the score is handled either way.
     */
    private void preformRate2(int face) {
        if (tempFace != face) {
            for (int face2 = 0; face2 < faces2.size(); face2++) {
                if (face2 == face) {
                    faces.get(face).setVisibility(View.VISIBLE);
                    faces2.get(face).setVisibility(View.GONE);
                } else {
                    faces.get(face2).setVisibility(View.VISIBLE);
                    faces2.get(face2).setVisibility(View.GONE);
                }
            }
        }
        rate(face);
    }

    private void rate(int i) {
        if (i >= 3) {
            try {
                // The market scheme needs a store app to handle it; without one, startActivity
                // throws and the web listing is opened instead.
                Intent intent = rateIntentForUrl("market://details");
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = rateIntentForUrl("https://play.google.com/store/apps/details");
                activity.startActivity(intent);
            }
        } else {
            showToast();
        }
    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("%s?id=%s", url, activity.getPackageName())));
        // From Lollipop on, the store opens as its own document task; older versions clear it when
        // the task is reset.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK :
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
        flags |= Intent.FLAG_ACTIVITY_NO_HISTORY;
        intent.addFlags(flags);
        return intent;
    }

    private void showToast() {
        RelativeLayout relativeLayout = activity.findViewById(R.id.toastReview);
        relativeLayout.setVisibility(View.VISIBLE);
        // A Handler with no looper argument uses the calling thread's looper, here the UI thread
        // of the click, and hides the notice after 2000 ms.
        new Handler().postDelayed(() -> relativeLayout.setVisibility(View.GONE), 2000);
    }
}
