/*
 * Plays a media file that another app hands over through a VIEW intent with a content Uri, in a
 * full-screen black player view with a close button laid over its top-start corner. onCreate
 * checks the intent, restores the saved position and play flag, and builds the views. onStart
 * builds a media source and a new player for the Uri, sets the audio settings, seeks to the saved
 * position and prepares. onStop copies the position and play flag back into the fields and
 * releases the player, so the fields carry playback state across stop/start cycles and, through
 * onSaveInstanceState, across recreation.
 */
package com.bradavio.drmx.universalplayer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bradavio.drmx.drmxplayer.R;

import java.util.Objects;

import java.util.Collections;
import java.util.List;

import unnamed.AdvertisingParser;
import unnamed.AudioAttributes;
import unnamed.ClickListener;
import unnamed.DrmConfiguration;
import unnamed.DrmSession;
import unnamed.DrmSessionReference;
import unnamed.DrmUtils;
import unnamed.ErrorPolicy;
import unnamed.ExoPlayerWrapper;
import unnamed.ExtractorsConfig;
import unnamed.ExtractorsFactory;
import unnamed.ExtractorsHolder;
import unnamed.HandlerMessages;
import unnamed.InsetsListener;
import unnamed.ListenerEvent;
import unnamed.ListenerSet;
import unnamed.MediaItemBuilder;
import unnamed.MediaItemSpec;
import unnamed.MediaMetadataDefaults;
import unnamed.MediaRequest;
import unnamed.MediaSourceFactory;
import unnamed.MediaTags;
import unnamed.PlaybackDispatcher;
import unnamed.PlaybackErrorInfo;
import unnamed.PlayerBuilder;
import unnamed.PlayerCore;
import unnamed.PlayerEventListener;
import unnamed.PlayerView;
import unnamed.Preconditions;
import unnamed.PooledMessage;
import unnamed.ProgressiveMediaSource;
import unnamed.SizedCache;
import unnamed.StringUtils;

/**
 * 本地文件播放
 */
public final class LocalFileActivity extends Activity {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Non-null only from the end of onStart until onStop releases it, which is why
     * onSaveInstanceState and onStop check it for null.
     */
    public ExoPlayerWrapper player;

    public PlayerView playerView;

    /**
     * Last known playback position: restored from the bundle in onCreate, refreshed in onStop, and
     * passed to seekTo in onStart.
     */
    public long position = 0;

    /**
     * Defaults to true, as does the bundle lookup, so a fresh launch starts playing at once.
     */
    public boolean playWhenReady = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();

        // 处理文件 Uri
        Uri data = intent.getData();

        // The checks rely on short-circuiting, because getAuthority is only reached once the
        // scheme matched, which needs data to be non-null. For example, a file Uri fails the
        // scheme test, so the error toast shows and the activity finishes.
        if (!StringUtils.equals(intent.getAction(), Intent.ACTION_VIEW)// 不是打开文件的动作
                || !StringUtils.equals(data != null ? data.getScheme() : null, ContentResolver.SCHEME_CONTENT)// 不是 content Uri
                || data.getAuthority() == null // 缺少文件信息
                || data.getAuthority().length() == 0 // 文件信息为空
                || StringUtils.equals(data.getAuthority(), getPackageName() + ".updates")) // 本应用自己的更新文件
        {
            // 无法处理的文件
            Toast.makeText(this, R.string.local_error, Toast.LENGTH_LONG).show();
            finish();
            // Returning skips building the views, and onStart then sees isFinishing and creates no
            // player.
            return;
        }

        // 恢复播放状态
        this.position = (savedInstanceState != null ? savedInstanceState.getLong("position") : 0);
        // On first launch savedInstanceState is null, so playback starts at 0 and plays.
        this.playWhenReady = (savedInstanceState != null ? savedInstanceState.getBoolean("play", true) : true);

        // 创建播放器视图
        PlayerView playerView = new PlayerView(this);
        playerView.setShowSubtitleButton(true);

        AdvertisingParser.configure(playerView);
        playerView.setKeepScreenOn(true);
        this.playerView = playerView;

        // 创建关闭按钮
        final Button closeBtn = new Button(this);
        closeBtn.setText(R.string.local_close);
        closeBtn.setOnClickListener(new ClickListener(0, this));

        // 根视图
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK); // 背景为黑色
        root.addView(playerView); // 播放器在底层
        root.addView(closeBtn, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START)); // 关闭按钮在顶层
        root.setOnApplyWindowInsetsListener(new InsetsListener(0));

        // 设置控件显隐逻辑
        playerView.setControllerVisibilityListener(new PlaybackDispatcher(21, closeBtn));

        setContentView(root);
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the live player when there is one, and otherwise the values onStop stored, so the
        // state is right whether this runs before or after onStop.
        outState.putLong("position", player != null ? player.getCurrentPosition() : this.position);
        outState.putBoolean("play", player != null ? player.getPlayWhenReady() : this.playWhenReady);
    }


    @Override
    public final void onStart() {
        super.onStart();

        // onCreate may already have called finish after rejecting the intent, and returning here
        // avoids building a player for that Uri.
        if (isFinishing()) // 界面正在关闭，不用播放了
        {
            return;
        }

        Uri mediaUri = getIntent().getData();

        // With no data no player is made and the field stays null, which onStop and
        // onSaveInstanceState allow for.
        if (mediaUri != null) {

            // 构建媒体源
            PlaybackDispatcher dataSourceFactory = new PlaybackDispatcher(22, this);
            ErrorPolicy extractorSetup = new ErrorPolicy();
            PlaybackDispatcher extractorFactory = new PlaybackDispatcher(27, extractorSetup);
            Object lock = new Object();
            SizedCache loadErrorPolicy = new SizedCache(27);
            ExtractorsFactory clippingBuilder = new ExtractorsFactory();
            MediaItemBuilder drmBuilder = new MediaItemBuilder();
            List streamKeys = Collections.EMPTY_LIST;
            MediaTags subtitles = MediaTags.EMPTY;
            ExtractorsConfig liveBuilder = new ExtractorsConfig();
            MediaMetadataDefaults requestMetadata = MediaMetadataDefaults.EMPTY;
            // A drm scheme uuid is only accepted together with a license uri, otherwise the check
            // fails.
            Preconditions.checkArgument(drmBuilder.drmSchemeUuid == null || drmBuilder.drmLicenseUri != null);
            // A DrmConfiguration is only built when the builder has a license uri; otherwise it is
            // null, which selects DrmSessionReference.NONE below.
            MediaItemSpec localConfiguration = new MediaItemSpec(mediaUri, null, drmBuilder.drmLicenseUri != null ? new DrmConfiguration(drmBuilder) : null, null, streamKeys, subtitles, -9223372036854775807L);
            MediaSourceFactory clippingConfiguration = new MediaSourceFactory(clippingBuilder);
            ExtractorsHolder liveConfiguration = new ExtractorsHolder(liveBuilder);
            PlaybackErrorInfo mediaMetadata = PlaybackErrorInfo.DEFAULT;
            MediaRequest request = new MediaRequest("", clippingConfiguration, localConfiguration, liveConfiguration, mediaMetadata, requestMetadata);
            request.mediaItem.getClass();
            DrmConfiguration drmConfiguration = request.mediaItem.drmConfiguration;
            DrmSessionReference drmSessionReference;
            if (drmConfiguration == null) {
                drmSessionReference = DrmSessionReference.NONE;
            } else {
                synchronized (lock) {
                    DrmSession drmSession = null;
                    if (!drmConfiguration.equals(null)) {
                        drmSession = DrmUtils.createSession(drmConfiguration);
                    }

                    // If no session was created, drmSession is still null here and this throws
                    // NullPointerException.
                    Objects.requireNonNull(drmSession);
                    drmSessionReference = drmSession;
                }

            }

            ProgressiveMediaSource source = new ProgressiveMediaSource(request, dataSourceFactory, extractorFactory, drmSessionReference, loadErrorPolicy, 1048576, true, null);

            // 构建播放器（只能构建一次）
            PlayerBuilder builder = new PlayerBuilder(this);
            // Marks the builder as used so a second build from it fails; each onStart makes a new
            // builder and so gets a new player.
            Preconditions.checkArgument(!builder.buildCalled);
            builder.buildCalled = true;
            ExoPlayerWrapper player = new ExoPlayerWrapper(builder);

            // onStop detaches the view again before releasing this player.
            playerView.setPlayer(player);

            // 设置默认音频属性，并交给播放线程处理音频焦点
            AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
            ListenerSet listenerSet = player.listeners;
            player.verifyApplicationThread();
            // Once the player is released, the audio settings are skipped.
            if (!player.playerReleased) {
                // Only changed attributes are stored, sent to the renderers and queued as an
                // event. The handler message below is sent whenever the player is not released,
                // carrying the current attributes.
                if (!Objects.equals(player.audioAttributes, audioAttributes)) {
                    player.audioAttributes = audioAttributes;
                    player.sendRendererMessage(1, 3, audioAttributes);
                    listenerSet.queueEvent(20, new ListenerEvent(9));
                }
                PlayerCore internalPlayer = player.internalPlayer;
                AudioAttributes currentAttributes = player.audioAttributes;
                HandlerMessages handler = internalPlayer.handler;
                PooledMessage message = HandlerMessages.acquire();
                message.message = handler.handler.obtainMessage(31, 1, 0, currentAttributes);
                message.sendToTarget();
                // Queued listener events are delivered only here, after the handler message.
                listenerSet.flushEvents();
            }

            // 音频输出变化（如拔出耳机）时暂停
            player.verifyApplicationThread();
            if (!player.playerReleased) {
                player.audioBecomingNoisyManager.setEnabled(true);
            }

            // 添加播放事件监听器
            listenerSet.add(new PlayerEventListener(2, this));

            // 设置音视频数据
            player.verifyApplicationThread();
            List mediaSources = Collections.singletonList(source);
            player.verifyApplicationThread();
            player.verifyApplicationThread();
            // The list holds only the source built above, so it replaces anything the player held
            // before.
            player.setMediaSources(mediaSources, /* startWindowIndex= */ -1, -9223372036854775807L, true);

            // 恢复播放进度
            player.seekTo(this.position);
            player.setPlayWhenReady(this.playWhenReady);

            // 准备播放
            player.prepare();

            // Assigned only after setup, so the other callbacks see null until the player is fully
            // configured.
            this.player = player;
        }
    }


    @Override
    public final void onStop() {
        if (player != null) {
            // Read before release because the values come from the live player; stopping at 42000
            // makes the next onStart call seekTo(42000).
            this.position = player.getCurrentPosition();
            this.playWhenReady = player.getPlayWhenReady();
            // Detaching first keeps the view from holding a released player.
            playerView.setPlayer(null);
            player.release();
        }
        // Clearing the field makes onSaveInstanceState fall back to the stored fields.
        this.player = null;
        super.onStop();
    }
}
