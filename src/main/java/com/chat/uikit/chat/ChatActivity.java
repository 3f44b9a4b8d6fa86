package com.chat.uikit.chat;

import chat.ChatContext;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ChatScreenRef;

import app.binding.base.HasRootView;
import app.chat.adapter.ChatMultiItemAdapter;
import app.chat.adapter.EmojiManager;
import app.chat.adapter.TaggedText;
import app.chat.forward.ContentItem;
import app.chat.forward.ForwardResultHolder;
import app.chat.forward.ForwardSelectedClick;
import app.chat.forward.MessageViewHolder;
import app.chat.menu.MessageHandler;
import app.click.ChannelRefresher;
import app.click.MemberListCallback;
import app.click.MentionMemberAdapter;
import app.click.MultiTask;
import app.popup.KeyboardVisibilityListener;
import app.popup.SoundPlayer;
import app.popup.UiUtils;
import app.ui.binding.ChatActivityBinding;
import chatadapter.ChatAdapter;
import chatitem.ChatItem;
import chooser.ChooseItem;
import group.GroupModelHolder;

import cn.txjdsk.tongxin.R;

import com.chat.base.base.WKBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.config.ChatConfig;
import com.chat.base.utils.rxpermissions.RxPermissions;
import com.chat.base.views.NoEventRecycleView;
import com.chat.uikit.chat.msgmodel.WKMultiForwardContent;
import com.chat.uikit.group.GroupDetailActivity;
import com.chat.uikit.group.GroupMemberEntity;
import com.chat.uikit.view.voice.AudioRecordManager;
import com.chat.uikit.view.voice.LineWaveVoiceView;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.ActionRunnable;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.entity.WKMentionInfo;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.entity.WKReply;
import com.lorvevan.wukongim.entity.WKRobot;
import com.lorvevan.wukongim.entity.WKSendOptions;
import com.lorvevan.wukongim.entity.WKUIConversationMsg;
import com.lorvevan.wukongim.manager.ConversationManager;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import event.EventDispatcher;
import kotlin.Unit;
import panel.MultiForwardPanel;
import robot.RobotSync;
import voice.VoiceRecorder;
import voicepanel.VoicePanels;
import voicepanel.VoiceWaveView;

/**
 * A conversation with one channel, named by the extras "channelId" and "channelType" (1 a user, 2 a
 * group). Typed text and the contents other screens pass in are sent to that channel. groupType
 * (extra "groupType") is 0 for an ordinary group, whose members memberCount counts.
 */
public class ChatActivity extends WKBaseActivity implements ChatContext {
    public String channelId;
    public byte channelType;
    public int groupType;
    public int memberCount;
    /** While 0, a finished request clears isPending. */
    public int pendingState;
    public boolean isPending;
    public int unreadCount;
    /** The order seq of the message the chat opens at (extra "orderSeq"); 0 opens it at its end. */
    public long orderSeq;
    public TextView titleTv;
    /** The messages of this channel, oldest first. */
    public ChatAdapter chatAdapter;
    private WKChannel channel;
    /** The message the next sent content replies to; cleared once sent. */
    public WKMsg replyMessage;
    public ChatViewBinding binding;
    /** The screen's views (act_chat_layout); binding names those that other parts update. */
    public ChatActivityBinding activityBinding;
    /** A group chat's @-mention picker, shown above the input when "@" is typed; the picked members. */
    public MentionMemberAdapter mentionAdapter;
    private final List<String> mentionUids = new ArrayList<>();
    private boolean mentionAll;
    /** The GIFs a robot answered to the input that addresses it ("@" + its name, a space, a query). */
    public ForwardResultHolder robotResults;
    private static final Pattern ROBOT_QUERY = Pattern.compile("@(\\S+) (.+)", Pattern.DOTALL);
    /** The chat's functions (album, card, ...) that the menu button shows under the input. */
    public ChatMultiItemAdapter functionAdapter;
    /** The emoji grid that the emoji button shows under the input. */
    public ChatMultiItemAdapter emojiAdapter;
    /** The voice panel: holding its button records, letting go sends a recording of a second or more. */
    public View voicePanel;
    public Button recordBtn;
    /** The live level bars under the record button, sampled by ActionRunnable 21 while a recording is made. */
    public LineWaveVoiceView levelBars;
    private long recordStart;
    /** Plays the sound of a sent and of a received message. */
    public final SoundPlayer soundPlayer = new SoundPlayer();
    /** The bar that replaces the input while multi-select shows: forward one by one or merged. */
    public MultiForwardPanel forwardPanel;
    /** Tells whether the keyboard shows, from the root's layout passes. */
    public KeyboardVisibilityListener keyboardListener;
    /** This screen's keys for its IM listeners, so a second screen of the same chat keeps its own. */
    private static int screens;
    private final String listenerKey = "chat" + ++screens, inputKey = listenerKey + "_input";
    /** This screen's voice-record panel, the current one while this screen shows. */
    private VoicePanels voicePanels;

    @Override
    protected HasRootView getViewBinding() {
        channelId = getIntent().getStringExtra("channelId");
        channelType = getIntent().getByteExtra("channelType", (byte) 1);
        groupType = getIntent().getIntExtra("groupType", 0);
        orderSeq = getIntent().getLongExtra("orderSeq", 0);
        activityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_chat_layout, null, false);
        binding = new ChatViewBinding(activityBinding);
        return binding;
    }

    /** The screen's own title bar names the chat, so the base title line is hidden. */
    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setVisibility(View.GONE);
        this.titleTv = activityBinding.panelContainer.titleCenterTv;
    }

    @Override
    protected void initView() {
        chatAdapter = new ChatAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        activityBinding.recyclerView.setLayoutManager(layoutManager);
        activityBinding.recyclerView.setAdapter(chatAdapter);
        // A stored message of this channel shows as a row; a stored one again replaces its row.
        WKIM.getInstance().getMsgManager().addOnRefreshMsgListener(listenerKey, (msg, isEnd) -> {
            if (!channelId.equals(msg.channelID) || msg.channelType != channelType) return;
            int position = positionOf(msg.clientMsgNO);
            if (position >= 0) chatAdapter.setData(position, itemOf(msg));
            else {
                boolean below = activityBinding.recyclerView.canScrollVertically(1);
                chatAdapter.addData(itemOf(msg));
                // Another's message while earlier ones are read counts in the unread bar.
                if (!TextUtils.equals(msg.fromUID, ChatConfig.getLoginUid())) soundPlayer.playEnterSound();
                if (below && !TextUtils.equals(msg.fromUID, ChatConfig.getLoginUid())) showUnread(unreadCount + 1);
                else activityBinding.recyclerView.scrollToPosition(chatAdapter.items.size() - 1);
            }
        });
        ((android.widget.ImageView) findViewById(R.id.msgDownIv)).setImageResource(R.drawable.chat_new_msg);
        ((android.widget.ImageView) findViewById(R.id.menuIv)).setImageResource(R.drawable.chat_menu_button);
        // The function panel lists what the app registered under "chat_function", four a row.
        RecyclerView functions = new RecyclerView(this);
        functions.setLayoutManager(new GridLayoutManager(this, 4));
        functionAdapter = new ChatMultiItemAdapter(R.layout.item_chat_function_layout, 2, EventDispatcher.instance.collect(this, "chat_function"));
        functionAdapter.setItemSize(UiUtils.dpToPx(160f));
        functionAdapter.setOnItemClickListener((adapter, view, position) -> ((ContentItem) adapter.getData().get(position)).callback.onClick(this));
        functions.setAdapter(functionAdapter);
        View panel = findViewById(R.id.panel_emotion);
        ((ViewGroup) panel).addView(functions);
        panel.setVisibility(View.GONE);
        // The emoji button shows the emoji grid in the same panel, eight a row; a tapped one goes into the input.
        RecyclerView emojis = new RecyclerView(this);
        emojis.setLayoutManager(new GridLayoutManager(this, 8));
        emojiAdapter = new ChatMultiItemAdapter(UiUtils.dpToPx(56f), EmojiManager.instance.getEmojis(this));
        emojiAdapter.setOnItemClickListener((adapter, view, position) -> activityBinding.editText.getText()
                .insert(Math.max(0, activityBinding.editText.getSelectionStart()), ((TaggedText) adapter.getData().get(position)).getText()));
        emojiAdapter.setOnItemLongClickListener((adapter, view, position) -> showEmojiColorPicker(emojis, view));
        emojis.setAdapter(emojiAdapter);
        emojis.setVisibility(View.GONE);
        ((ViewGroup) panel).addView(emojis);
        findViewById(R.id.emotionView).setOnClickListener(v -> {
            showPanel(panel, emojis, functions);
            // Closing the emoji grid brings the keyboard back to the input.
            if (panel.getVisibility() == View.GONE) activityBinding.editText.post(new androidx.camera.camera2.internal.compat.DeferredAction(new com.google.android.gms.common.HeytapPushCallback(21), 21, activityBinding.editText, this));
        });
        // The keyboard's showing and hiding are followed on the screen's root.
        keyboardListener = new KeyboardVisibilityListener(activityBinding.getRoot(), new com.chat.base.common.CallbackDispatcher(1, true));
        activityBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        findViewById(R.id.menuIv).setOnClickListener(v -> showPanel(panel, functions, emojis));
        binding.bottomBar.container.setVisibility(View.GONE);
        binding.bottomBar.container.setOnClickListener(v -> {
            activityBinding.recyclerView.scrollToPosition(chatAdapter.items.size() - 1);
            showUnread(0);
        });
        activityBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                if (unreadCount > 0 && !list.canScrollVertically(1)) showUnread(0);
            }
        });
        WKIM.getInstance().getChannelManager().addOnRefreshChannelInfo(listenerKey, new ChannelRefresher(this, 2));
        // The input bar follows the channel's state: a blocked channel shows the hint in place of the input.
        TextView blockedTv = findViewById(R.id.hitTv);
        blockedTv.setText(R.string.chat_input_blocked);
        ViewGroup chatBar = findViewById(R.id.chatView);
        TextView flameTv = new TextView(this);
        flameTv.setText(R.string.chat_flame);
        flameTv.setVisibility(View.GONE);
        TextView flameTimeTv = new TextView(this);
        chatBar.addView(flameTv, chatBar.indexOfChild(findViewById(R.id.sendIV)));
        chatBar.addView(flameTimeTv, chatBar.indexOfChild(findViewById(R.id.sendIV)));
        ChannelRefresher inputRefresher = new ChannelRefresher(
                new MessageViewHolder(this, blockedTv, activityBinding.editText, findViewById(R.id.panelView), activityBinding.editText, flameTv, flameTimeTv), 3);
        WKIM.getInstance().getChannelManager().addOnRefreshChannelInfo(inputKey, inputRefresher);
        WKIM.getInstance().getChannelMembersManager().addOnRemoveChannelMemberListener(listenerKey, new app.click.RemoveMembersCallback(this, 1));
        WKChannel stored = WKIM.getInstance().getChannelManager().getChannel(channelId, channelType);
        setChannelInfo(stored != null ? stored : new WKChannel(channelId, channelType));
        // The input shows the stored channel's state at once, before any refresh.
        if (stored != null) inputRefresher.onRefreshChannel(stored, true);
        if (channelType == 2) memberCount = WKIM.getInstance().getChannelMembersManager().getMemberCount(channelId, channelType);
        // The channel is read from the app server as the chat opens (its refresh redraws the title and
        // the input), and a group's members too (the "@" list reads them).
        WKIM.getInstance().getChannelManager().fetchChannelInfo(channelId, channelType);
        if (channelType == 2) GroupModelHolder.instance.syncGroupMembers(channelId, null);
        // A group's header counts its members online now, from the app server's channel state.
        if (channelType != 1) new com.chat.base.common.AppCommonModel().loadChannelState(channelId, channelType, this::showChannelState);
        activityBinding.panelContainer.avatarView.showAvatar(channelId, channelType);
        activityBinding.panelContainer.backIv.setImageResource(R.drawable.chat_back);
        activityBinding.panelContainer.backIv.setContentDescription(getString(R.string.chat_back));
        View sendIV = findViewById(R.id.sendIV);
        ((android.widget.ImageView) sendIV).setImageResource(R.drawable.chat_send_button);
        sendIV.setContentDescription(getString(R.string.uikit_send));
        forwardPanel = new MultiForwardPanel(this, findViewById(R.id.chatView), activityBinding.toolbarLayout, () -> {
            showMultiSelect(false);
            return Unit.INSTANCE;
        });
        forwardPanel.bottomView = getLayoutInflater().inflate(R.layout.chat_forward_bar, findViewById(R.id.panelView), false);
        ((ViewGroup) findViewById(R.id.panelView)).addView(forwardPanel.bottomView);
        // The chats a merged forward goes to are ticked in the bar.
        forwardPanel.chooseAdapter = new BaseQuickAdapter<ChooseItem, BaseViewHolder>(android.R.layout.simple_list_item_multiple_choice, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, ChooseItem item) {
                CheckedTextView text = holder.getView(android.R.id.text1);
                text.setText(!TextUtils.isEmpty(item.channel.channelName) ? item.channel.channelName : item.channel.channelID);
                text.setChecked(item.checked);
            }
        };
        forwardPanel.chooseAdapter.setOnItemClickListener((adapter, view, position) -> {
            forwardPanel.chooseAdapter.getData().get(position).checked = !forwardPanel.chooseAdapter.getData().get(position).checked;
            adapter.notifyItemChanged(position);
        });
        RecyclerView chooser = forwardPanel.bottomView.findViewById(R.id.chooseRecyclerView);
        chooser.setLayoutManager(new LinearLayoutManager(this));
        chooser.setAdapter(forwardPanel.chooseAdapter);
    }

    /**
     * The channel's stored messages show on open, and again on return, oldest first (a cleared
     * history shows none); its conversation has nothing unread then. On open at orderSeq the list
     * shows that message.
     */
    @Override
    protected void onResume() {
        super.onResume();
        VoicePanels.current = voicePanels;
        WKIM.getInstance().getConversationManager().updateRedDot(channelId, channelType, 0);
        // Rows being ticked for a forward keep their ticks.
        if (forwardPanel.bottomView.getVisibility() == View.VISIBLE) return;
        WKIM.getInstance().getMsgManager().getOrSyncHistoryMessages(channelId, channelType, new com.lorvevan.wukongim.interfaces.IGetOrSyncHistoryMsgBack() {
            @Override
            public void onSyncing() {
            }

            @Override
            public void onResult(List<WKMsg> msgs) {
                List<ChatItem> items = new ArrayList<>();
                for (WKMsg msg : msgs) items.add(itemOf(msg));
                chatAdapter.setList(items);
                // A chat opened at a message shows that message's row, once.
                for (WKMsg msg : msgs) {
                    if (orderSeq > 0 && msg.orderSeq == orderSeq) locateMessage(msg.clientMsgNO);
                }
                orderSeq = 0;
            }
        });
    }

    @Override
    protected void initListener() {
        activityBinding.panelContainer.backIv.setOnClickListener(v -> finish());
        // The header opens the group's details, or the chat details of a personal chat.
        activityBinding.panelContainer.categoryLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, channelType == 2 ? GroupDetailActivity.class : ChatPersonalActivity.class);
            intent.putExtra(channelType == 2 ? "channelID" : "channelId", channelId);
            startActivity(intent);
        });
        forwardPanel.bottomView.findViewById(R.id.forwardOneBtn).setOnClickListener(v -> new ForwardSelectedClick(chatAdapter, forwardPanel).onClick());
        forwardPanel.bottomView.findViewById(R.id.forwardMergeBtn).setOnClickListener(v -> {
            WKMultiForwardContent merged = new WKMultiForwardContent();
            for (ChatItem item : chatAdapter.items) {
                if (item.checked) merged.msgList.add(item.wkMsg);
            }
            ArrayList<Object> targets = new ArrayList<>();
            for (ChooseItem item : forwardPanel.chooseAdapter.getData()) {
                if (item.checked) targets.add(item.channel);
            }
            if (!merged.msgList.isEmpty()) new MultiTask(chatAdapter, 20, merged, forwardPanel).onResult(targets);
        });
        forwardPanel.bottomView.findViewById(R.id.multiCancelBtn).setOnClickListener(v -> showMultiSelect(false));
        if (channelType == 2) initMention();
        initRobotQuery();
        initVoice();
        findViewById(R.id.sendIV).setOnClickListener(v -> {
            String text = activityBinding.editText.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            WKTextContent content = new WKTextContent(text);
            if (mentionAll) content.mentionAll = 1;
            if (!mentionUids.isEmpty()) {
                content.mentionInfo = new WKMentionInfo();
                content.mentionInfo.uids = new ArrayList<>(mentionUids);
            }
            mentionUids.clear();
            mentionAll = false;
            sendMessage(content);
            activityBinding.editText.setText("");
        });
    }

    /** A long-pressed emoji shows the colour picker in a popup above it, the arrow under the emoji. */
    private boolean showEmojiColorPicker(View grid, View cell) {
        com.chat.base.emoji.EmojiColorPickerView picker = new com.chat.base.emoji.EmojiColorPickerView(this);
        int height = UiUtils.dpToPx(52f);
        picker.setArrowX(cell.getLeft() + cell.getWidth() / 2);
        new PopupWindow(picker, grid.getWidth(), height, true).showAsDropDown(grid, 0, cell.getTop() - grid.getHeight() - height);
        return true;
    }

    /** Shows shown in the panel, or closes the panel where shown is already open there. */
    private void showPanel(View panel, View shown, View hidden) {
        boolean open = panel.getVisibility() == View.VISIBLE && shown.getVisibility() == View.VISIBLE;
        panel.setVisibility(open ? View.GONE : View.VISIBLE);
        shown.setVisibility(View.VISIBLE);
        hidden.setVisibility(View.GONE);
    }

    /**
     * Input that addresses a stored robot ("@", its name, a space and a query) sends the robot that
     * query; the GIFs it answers show in a grid above the input, and a tapped one is sent here.
     */
    private void initRobotQuery() {
        RecyclerView gifs = new RecyclerView(this);
        gifs.setVisibility(View.GONE);
        ((ViewGroup) findViewById(R.id.followScrollView)).addView(gifs);
        robotResults = new ForwardResultHolder(this, gifs);
        activityBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                Matcher query = ROBOT_QUERY.matcher(text);
                WKRobot robot = query.matches() ? WKIM.getInstance().getRobotManager().getWithUsername(query.group(1)) : null;
                if (robot == null) robotResults.onQueryResult(null);
                else RobotSync.INSTANCE.inlineQuery(robot.robotID, query.group(2), channel, new app.dispatch.CallbackDispatcher(robotResults, 1));
            }
        });
    }

    /**
     * Typing "@" in a group chat lists whom to mention ("@all" first for the group's admins and
     * owner); a picked one is written after the "@" and mentioned when the text is sent.
     */
    private void initMention() {
        NoEventRecycleView mentionList = new NoEventRecycleView(this, null);
        mentionList.setBackgroundColor(0xFFFFFFFF);
        mentionList.setVisibility(View.GONE);
        mentionList.setLayoutManager(new LinearLayoutManager(this));
        mentionAdapter = new MentionMemberAdapter(channelId, channelType);
        mentionList.setAdapter(mentionAdapter);
        ((ViewGroup) findViewById(R.id.followScrollView)).addView(mentionList);
        activityBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (count == 1 && text.charAt(start) == '@') {
                    new MemberListCallback(mentionAdapter, true).onResult(
                            WKIM.getInstance().getChannelMembersManager().getMembers(channelId, channelType), false);
                    mentionList.setVisibility(View.VISIBLE);
                } else mentionList.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        mentionAdapter.setOnItemClickListener((adapter, view, position) -> {
            WKChannelMember member = ((GroupMemberEntity) adapter.getData().get(position)).member;
            String name = member == null ? getString(R.string.at_all)
                    : !TextUtils.isEmpty(member.memberRemark) ? member.memberRemark : member.memberName;
            if (member == null) mentionAll = true;
            else mentionUids.add(member.memberUID);
            int cursor = activityBinding.editText.getSelectionStart();
            activityBinding.editText.getText().insert(cursor, name + " ");
            mentionList.setVisibility(View.GONE);
        });
    }

    private void initVoice() {
        ImageView voiceIv = findViewById(R.id.flameIV);
        voiceIv.setImageResource(R.drawable.chat_voice_button);
        voiceIv.setContentDescription(getString(R.string.chat_voice));
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        VoiceWaveView waveView = new VoiceWaveView(this);
        panel.addView(waveView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(40f)));
        TextView tipView = new TextView(this);
        TextView hintView = new TextView(this);
        hintView.setText(R.string.chat_voice_hint);
        panel.addView(tipView);
        panel.addView(hintView);
        recordBtn = new Button(this);
        recordBtn.setText(R.string.chat_voice_hold);
        panel.addView(recordBtn);
        levelBars = new LineWaveVoiceView(this, null);
        levelBars.setVisibility(View.INVISIBLE);
        panel.addView(levelBars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(24f)));
        VoicePanels.current = voicePanels = new VoicePanels(waveView, tipView, hintView,
                new String[]{getString(R.string.chat_voice_hold), getString(R.string.chat_voice_release)});
        tipView.setText(R.string.chat_voice_hold);
        waveView.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        voicePanel = panel;
        voicePanel.setVisibility(View.GONE);
        ((ViewGroup) findViewById(R.id.panelView)).addView(voicePanel);
        voiceIv.setOnClickListener(v -> voicePanel.setVisibility(voicePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        recordBtn.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) startRecording();
            else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) stopRecording();
            return true;
        });
    }

    /** Records from the microphone (asked for first) into a file, sampling its level for the waveform. */
    private void startRecording() {
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe(permission -> {
                if (!permission.granted) Toast.makeText(this, R.string.chat_no_microphone, Toast.LENGTH_SHORT).show();
            });
            return;
        }
        VoicePanels panel = VoicePanels.current;
        VoiceRecorder recorder = VoiceRecorder.getInstance();
        panel.filePath = new File(getCacheDir(), System.currentTimeMillis() + ".amr").getPath();
        recorder.waveData.clear();
        recorder.mediaRecorder = new MediaRecorder();
        try {
            recorder.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.mediaRecorder.setOutputFile(panel.filePath);
            recorder.mediaRecorder.prepare();
            recorder.mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.mediaRecorder.release();
            recorder.mediaRecorder = null;
            return;
        }
        recordStart = SystemClock.elapsedRealtime();
        panel.recordTime = 0;
        recorder.status = AudioRecordManager.RecordStatus.START;
        levelBars.running = true;
        levelBars.setVisibility(View.VISIBLE);
        new Thread(new ActionRunnable(levelBars, 21)).start();
        // A recording stops by itself after a minute.
        panel.setTimer(new CountDownTimer(60000, 100) {
            @Override
            public void onTick(long left) {
                if (recorder.mediaRecorder != null) recorder.waveData.add(recorder.mediaRecorder.getMaxAmplitude() / 256);
            }

            @Override
            public void onFinish() {
                stopRecording();
            }
        });
        panel.getTimer().start();
        new MessageHandler(this).showRecording();
    }

    private void stopRecording() {
        VoiceRecorder recorder = VoiceRecorder.getInstance();
        if (recorder.mediaRecorder == null) return;
        recorder.status = AudioRecordManager.RecordStatus.STOP;
        levelBars.running = false;
        levelBars.setVisibility(View.INVISIBLE);
        try {
            recorder.mediaRecorder.stop();
        } catch (RuntimeException ignored) {
            // Stopped before anything was recorded.
        }
        recorder.mediaRecorder.release();
        recorder.mediaRecorder = null;
        VoicePanels.current.recordTime = SystemClock.elapsedRealtime() - recordStart;
        new MessageHandler(this).finishRecording();
    }

    /** The unread bar shows while count messages came in below the read ones. */
    public void showUnread(int count) {
        unreadCount = count;
        ((TextView) findViewById(R.id.msgCountTv)).setText(String.valueOf(count));
        new ActionRunnable(new ChatScreenRef(this), 20).run();
    }

    /** Shows or hides the rows' check boxes, with the forward bar in place of the input. */
    public void showMultiSelect(boolean show) {
        for (ChatItem item : chatAdapter.items) {
            item.showCheck = show;
            item.checked = false;
        }
        chatAdapter.notifyDataSetChanged();
        if (show) ConversationManager.deliverAllConversations(conversations -> {
            List<ChooseItem> targets = new ArrayList<>();
            for (WKUIConversationMsg msg : conversations) {
                WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(msg.channelID, msg.channelType);
                targets.add(new ChooseItem(channel != null ? channel : new WKChannel(msg.channelID, msg.channelType)));
            }
            forwardPanel.chooseAdapter.setList(targets);
        });
        forwardPanel.bottomView.setVisibility(show ? View.VISIBLE : View.GONE);
        forwardPanel.toolbarView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** Deletes a message from this device and its row from the list. */
    public void deleteMessage(WKMsg msg) {
        WKIM.getInstance().getMsgManager().deleteWithClientMsgNO(msg.clientMsgNO);
        int position = positionOf(msg.clientMsgNO);
        if (position >= 0) chatAdapter.removeAt(position);
    }

    private static ChatItem itemOf(WKMsg msg) {
        ChatItem item = new ChatItem();
        item.wkMsg = msg;
        return item;
    }

    /** Opens the chat with a channel, given by its id and type. */
    public static void open(Context context, String channelId, byte channelType) {
        open(context, channelId, channelType, 0);
    }

    /** Opens the chat with a channel at the message of that order seq (0: at its end). */
    public static void open(Context context, String channelId, byte channelType, long orderSeq) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("channelType", channelType);
        intent.putExtra("orderSeq", orderSeq);
        context.startActivity(intent);
    }

    /** What came while the chat was shown is read too. */
    @Override
    protected void onPause() {
        super.onPause();
        WKIM.getInstance().getConversationManager().updateRedDot(channelId, channelType, 0);
    }

    @Override
    protected void onDestroy() {
        WKIM.getInstance().getMsgManager().removeRefreshMsgListener(listenerKey);
        WKIM.getInstance().getChannelManager().removeRefreshChannelInfo(listenerKey);
        WKIM.getInstance().getChannelManager().removeRefreshChannelInfo(inputKey);
        WKIM.getInstance().getChannelMembersManager().removeRemoveChannelMemberListener(listenerKey);
        EventDispatcher.instance.dispatch(null, app.chat.ui.SelectionLongClickListener.END_EVENT);
        EventDispatcher.instance.unregister(app.chat.ui.SelectionLongClickListener.END_EVENT);
        super.onDestroy();
    }

    public WKChannel getChannel() {
        return channel;
    }

    /** Keeps the channel and shows its remark, else its name, else its id as the title. */
    public void setChannelInfo(WKChannel channel) {
        this.channel = channel;
        String name = !TextUtils.isEmpty(channel.channelRemark) ? channel.channelRemark
                : !TextUtils.isEmpty(channel.channelName) ? channel.channelName : channel.channelID;
        if (titleTv != null) titleTv.setText(name);
    }

    /** Sends content to this channel, with receipts when the channel asks for them. */
    public void sendMessage(WKMessageContent content) {
        if (replyMessage != null) {
            content.reply = new WKReply();
            content.reply.message_id = replyMessage.messageID;
            replyMessage = null;
        }
        WKSendOptions options = new WKSendOptions();
        options.setting.receipt = channel.receipt;
        WKIM.getInstance().getMsgManager().sendWithOptions(content, channel, options);
        soundPlayer.playExitSound();
    }

    public void setReplyMessage(WKMsg msg) {
        this.replyMessage = msg;
    }

    /** Scrolls the list to the row of the message with this client number, if it is shown. */
    public void locateMessage(String clientMsgNo) {
        int position = positionOf(clientMsgNo);
        if (position >= 0) activityBinding.recyclerView.scrollToPosition(position);
    }

    /** The row of the message with this client number, or -1. */
    public int positionOf(String clientMsgNo) {
        for (int i = 0; i < chatAdapter.items.size(); i++) {
            if (chatAdapter.items.get(i).wkMsg.clientMsgNO.equals(clientMsgNo)) return i;
        }
        return -1;
    }

    /** A tap on a message row closes the soft keyboard. */
    public void handleMessageClick() {
        hideSoftKeyboard();
    }

    /** Input stays open only while the current user is still a member of this group. */
    public void refreshMemberState() {
        if (channelType != 2) return;
        WKChannelMember self = WKIM.getInstance().getChannelMembersManager()
                .getMember(channelId, channelType, ChatConfig.getLoginUid());
        boolean member = self != null && self.isDeleted == 0;
        findViewById(R.id.editText).setEnabled(member);
        findViewById(R.id.sendIV).setEnabled(member);
    }

    /** Shows the online count of the channel state, when someone is online. */
    public void showChannelState(com.chat.base.entity.WKChannelState state) {
        if (state == null || state.online_count <= 0) return;
        binding.titleBar.onlineCountView.setVisibility(View.VISIBLE);
        binding.titleBar.onlineCountView.setText(String.format(getString(R.string.online_count), state.online_count));
    }

    /** A personal chat's header says whether the other user is online. */
    public void setPersonalChannelInfo(WKChannel channel) {
        binding.titleBar.subtitleView.setText(channel.online == 1 ? R.string.chat_online : R.string.chat_offline);
    }
}
