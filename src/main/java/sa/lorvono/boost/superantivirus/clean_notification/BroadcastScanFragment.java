/*
 * Shows the notification-clean intro: a stack of card images slides up and narrows, then a summary
 * card with a headline fades in above a button. When notification-listener access is granted, the
 * button moves the host to the result page (key 2). Otherwise the button opens the system access
 * settings and, half a second later, PermissionIntroActivity as a guide. Coming back from settings
 * with access granted is caught in onResume, which makes the same switch.
 */
package sa.lorvono.boost.superantivirus.clean_notification;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.BaseFragment;

public class BroadcastScanFragment extends BaseFragment {

    public TextView title;
    public ImageView one, two, three, four, five;
    public AnimatorSet mAnimatorSet;
    public View titleBack;
    public View cleanNow;
    public FrameLayout card;

    /**
     * Full scale and full opacity, used as the start value of the card animations.
     */
    public static final float FULL = 1f;

    @Override
    public void initWindow() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadcast_scan,
                container, false);
        two = view.findViewById(R.id.nc_intro_iv_card_two);
        three = view.findViewById(R.id.nc_intro_iv_card_three);
        four = view.findViewById(R.id.nc_intro_iv_card_four);
        five = view.findViewById(R.id.nc_intro_iv_card_five);
        one = view.findViewById(R.id.nc_intro_iv_card_one);
        title = view.findViewById(R.id.nc_intro_sum_title);
        card = view.findViewById(R.id.nc_intro_sum_card);
        cleanNow = view.findViewById(R.id.broadcast_scan_button);
        // The count 15 is put into the string inside an HTML font tag, so Html.fromHtml draws it
        // in the accent colour.
        String tellStr = String.format(Locale.US, getString(R.string.broadcast_scan_tell), "<font color=\'#FC4366\'>15</font>");
        title.setText(Html.fromHtml(tellStr));
        startAnimate();
        initListener();
        return view;
    }

    private void initListener() {
        cleanNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Access is checked again at click time because the user may have granted it since
                // the page was built.
                if (NotificationUtils.hasNotificationListenerGranted()) {
                    mListener.onFragmentInteraction(null, BroadcastCleanActivity.BROADCAST_RESULT_FRAGMENT, null);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        startActivity(new Intent(BroadcastCleanActivity.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                    } else {
                        startActivity(new Intent(BroadcastCleanActivity.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                    }
                    // The guide starts 500 ms after the settings screen, so it opens after that
                    // screen and sits on top of it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(getActivity(), PermissionIntroActivity.class));
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers the return from the settings screen: once access is on, the page moves to the
        // result page without a tap.
        if (NotificationUtils.hasNotificationListenerGranted()) {
            // Posted rather than called directly, so the page switch runs after onResume has
            // returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mListener.onFragmentInteraction(null, BroadcastCleanActivity.BROADCAST_RESULT_FRAGMENT, null);
                }
            });
        }
    }

    private void startAnimate() {
        // One card step is 48 dp converted to pixels; each card moves up by a negative multiple of
        // this step.
        int sourceHeight = dpToPx(getContext(), 48f);
        final int destHeight = -sourceHeight;
        card.setAlpha(0f);
        // Card five climbs four steps in 600 ms, while four, three and two climb three, two and
        // one steps in 1000, 1400 and 1800 ms. With a step of 144 px, card five ends 576 px up.
        // All four cards shrink to 90% width, and card one does not move.
        ObjectAnimator fiveRise = ObjectAnimator
                .ofFloat(five, "translationY", 0, destHeight * 4);
        ObjectAnimator fiveNarrow = ObjectAnimator.ofFloat(five, "scaleX", FULL, 0.90f);
        AnimatorSet fiveSet = new AnimatorSet();
        fiveSet.playTogether(fiveRise, fiveNarrow);
        fiveSet.setInterpolator(new AccelerateDecelerateInterpolator());
        fiveSet.setDuration(600);

        ObjectAnimator fourRise = ObjectAnimator
                .ofFloat(four, "translationY", 0, destHeight * 3);
        ObjectAnimator fourNarrow = ObjectAnimator.ofFloat(four, "scaleX", FULL, 0.90f);
        AnimatorSet fourSet = new AnimatorSet();
        fourSet.playTogether(fourRise, fourNarrow);
        fourSet.setInterpolator(new AccelerateDecelerateInterpolator());
        fourSet.setDuration(1000);

        ObjectAnimator threeRise = ObjectAnimator
                .ofFloat(three, "translationY", 0, destHeight * 2);
        ObjectAnimator threeNarrow = ObjectAnimator.ofFloat(three, "scaleX", FULL, 0.90f);
        AnimatorSet threeSet = new AnimatorSet();
        threeSet.playTogether(threeRise, threeNarrow);
        threeSet.setInterpolator(new AccelerateDecelerateInterpolator());
        threeSet.setDuration(1400);

        ObjectAnimator twoRise = ObjectAnimator
                .ofFloat(two, "translationY", 0, destHeight * 1);
        ObjectAnimator twoNarrow = ObjectAnimator.ofFloat(two, "scaleX", FULL, 0.90f);
        // Alpha runs from 1 to 1, so card two stays fully opaque for the whole 1800 ms.
        ObjectAnimator twoAlpha = ObjectAnimator.ofFloat(two, "alpha", FULL, FULL);
        AnimatorSet twoSet = new AnimatorSet();
        twoSet.playTogether(twoRise, twoNarrow, twoAlpha);
        twoSet.setInterpolator(new AccelerateDecelerateInterpolator());
        twoSet.setDuration(1800);

        AnimatorSet cardsSet = new AnimatorSet();
        // All four cards start together, and the set ends when the slowest, card two, ends at 1800
        // ms.
        cardsSet.playTogether(fiveSet, fourSet, threeSet, twoSet);

        ObjectAnimator cardFadeIn = ObjectAnimator.ofFloat(card, "alpha", 0f, 1f);
        cardFadeIn.setDuration(300);
        cardFadeIn.setStartDelay(100);

        mAnimatorSet = new AnimatorSet();
        // The summary card was made transparent above and fades in only after the cards finish,
        // after its own 100 ms delay: about 1800 + 100 + 300 = 2200 ms in all.
        mAnimatorSet.playSequentially(cardsSet, cardFadeIn);
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mAnimatorSet.start();
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 48 dp at density 1.33 gives 63.84
     * + 0.5 = 64.34, so 64 px.
     */
    public int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
