/*
 * A vertical LinearLayout that inflates its PanelSettings layout into itself and hands all work to
 * a MediaPresenterImpl built around that binding. Notification data passed to bindData goes to the
 * presenter's update, and taps on previous, next and play/pause are routed to the matching
 * presenter call.
 */
package com.lanravik.adapter.media;

import binding.PanelSettings;

import media.MediaPresenter;
import media.MediaPresenterImpl;

import notification.NotificationData;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class MediaControlView extends LinearLayout implements View.OnClickListener {

    public MediaPresenter presenter;
    public PanelSettings binding;

    public MediaControlView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        binding = PanelSettings.inflate(LayoutInflater.from(getContext()), this, true);
        presenter = new MediaPresenterImpl(getContext(), binding);
        presenter.init();
        binding.playPauseButton.setOnClickListener(this);
        binding.previousButton.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        // Selected state is what lets a TextView with marquee ellipsizing scroll long text; it is
        // set once here for title and subtitle.
        binding.titleView.setSelected(true);
        binding.subtitleView.setSelected(true);
    }

    public void bindData(NotificationData data) {
        presenter.update(data);
    }


    @Override
    public void onClick(View v) {
        if (v == binding.previousButton) {
            presenter.onPreviousClick();
        } else if (v == binding.nextButton) {
            presenter.onNextClick();
        } else if (v == binding.playPauseButton) {
            presenter.onPlayPauseClick();
        }
    }
}
