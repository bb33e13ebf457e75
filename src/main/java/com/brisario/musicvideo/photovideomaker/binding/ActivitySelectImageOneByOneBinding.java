/*
 * Wraps a select-images screen layout whose root is a RelativeLayout, and gives typed references
 * to its views. bind looks up eleven views by ID in a fixed order and builds the object only when
 * every one is found. If any is missing, it throws and names the first missing ID. Both inflate
 * overloads inflate the layout and hand its root to bind, so each instance passes the same check.
 * The constructor stores seven of the eleven views, plus the root that getRoot returns.
 */
package com.brisario.musicvideo.photovideomaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.brisario.musicvideo.photovideomaker.R;

public final class ActivitySelectImageOneByOneBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView mainRecycler;

    @NonNull
    public final RecyclerView secondRecycler;

    @NonNull
    public final TextView titleText;

    /**
     * The view given to bind, cast to RelativeLayout. getRoot returns it so callers can pass it to
     * setContentView or add it to a parent.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Receives every view that bind found. videoItem, content, homeWrapper and animationView must
     * exist for bind to succeed, but they are not kept in fields.
     */
    private ActivitySelectImageOneByOneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView, @NonNull RelativeLayout videoItem, @NonNull LinearLayout content, @NonNull LinearLayout homeWrapper, @NonNull DrawerLayout drawerLayout, @NonNull LottieAnimationView animationView, @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar, @NonNull RecyclerView mainRecycler, @NonNull RecyclerView secondRecycler, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.drawerLayout = drawerLayout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.mainRecycler = mainRecycler;
        this.secondRecycler = secondRecycler;
        this.titleText = titleText;
    }

    /**
     * Each lookup is nested inside the previous lookup's null check, so the first missing view
     * stops the search and its ID falls through to the exception below. For example, if the first
     * five views exist but the Lottie view does not, id ends up as that view's ID and no later
     * lookups run.
     */
    @NonNull
    public static ActivitySelectImageOneByOneBinding bind(@NonNull View rootView) {
        // Set on exactly one else-branch, to the ID whose lookup returned null.
        int id;
        ImageView imageView = rootView.findViewById(2131362001);
        if (imageView != null) {
            RelativeLayout videoItem = rootView.findViewById(2131362053);
            if (videoItem != null) {
                LinearLayout content = rootView.findViewById(R.id.content);
                if (content != null) {
                    LinearLayout homeWrapper = rootView.findViewById(2131362200);
                    if (homeWrapper != null) {
                        DrawerLayout drawerLayout = rootView.findViewById(2131362201);
                        if (drawerLayout != null) {
                            LottieAnimationView animationView = rootView.findViewById(2131362512);
                            if (animationView != null) {
                                LinearLayout contentLayout = rootView.findViewById(2131362782);
                                if (contentLayout != null) {
                                    ProgressBar progressBar = rootView.findViewById(2131362834);
                                    if (progressBar != null) {
                                        RecyclerView mainRecycler = rootView.findViewById(2131362890);
                                        if (mainRecycler != null) {
                                            RecyclerView secondRecycler = rootView.findViewById(2131362891);
                                            if (secondRecycler != null) {
                                                TextView titleText = rootView.findViewById(2131362920);
                                                if (titleText != null) {
                                                    // The cast throws ClassCastException if the root
                                                    // passed in is not a RelativeLayout.
                                                    return new ActivitySelectImageOneByOneBinding((RelativeLayout) rootView, imageView, videoItem, content, homeWrapper, drawerLayout, animationView, contentLayout, progressBar, mainRecycler, secondRecycler, titleText);
                                                }
                                                id = 2131362920;
                                            } else {
                                                id = 2131362891;
                                            }
                                        } else {
                                            id = 2131362890;
                                        }
                                    } else {
                                        id = 2131362834;
                                    }
                                } else {
                                    id = 2131362782;
                                }
                            } else {
                                id = 2131362512;
                            }
                        } else {
                            id = 2131362201;
                        }
                    } else {
                        id = 2131362200;
                    }
                } else {
                    id = R.id.content;
                }
            } else {
                id = 2131362053;
            }
        } else {
            id = 2131362001;
        }
        // Turns the numeric ID into its resource name so the message names the view.
        // getResourceName throws Resources.NotFoundException if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to anything.
     */
    @NonNull
    public static ActivitySelectImageOneByOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static ActivitySelectImageOneByOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false. A given parent still supplies layout params,
        // and the root is added explicitly below. This way bind receives the inflated root rather
        // than the parent, which inflate would return if attach were true.
        View root = inflater.inflate(2131558446, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
