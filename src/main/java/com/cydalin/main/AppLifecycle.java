/*
 * Drives process-wide startup and the app's idle shutdown. onAppCreated, called from
 * EzApplication.onCreate, wires up logging, the crash handler, the ActivityStack listeners, and
 * the GPB, command and CoAP layers sharing one 16-bit SequenceCounter. It also connects device and
 * scene listeners, image loading and SDK startup, then ends with startCore. As an
 * AppStateListener, it posts a message one hour after the app moves to the background;
 * FinishAppCallback handles it by finishing all activities, and the message is cancelled on
 * foreground or inactive. startTime is static, stamped at class load and again in startCore.
 */
package com.cydalin.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.collection.CollectionReceiver;
import com.cydalin.business.device.DeviceProvider;
import com.cydalin.business.device.ipc.IpcManager;
import com.cydalin.business.feedback.helper.FeedbackImageManager;
import com.cydalin.business.message.shield.MsgManager;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.business.upgrade.EzService;
import com.cydalin.business.upgrade.UpgradeManager;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.core.sdk.starter.CoreStarter;
import com.cydalin.core.command.CommandManager;
import com.cydalin.core.command.client.CommandQueue;
import com.cydalin.core.command.client.ResponseDispatcher;
import com.cydalin.core.command.client.SequenceCounter;
import com.cydalin.core.connection.command.CommandRouter;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.gpb.GpbClient;

/**
 * 处理活动的生命周期。
 */
public class AppLifecycle implements AppStateListener {

    /**
     * The handler is bound to the looper of the thread that creates this singleton, and
     * FinishAppCallback acts only on message 0xef.
     */
    private Handler handler = new Handler(new FinishAppCallback(this));
    private static long startTime = SystemClock.uptimeMillis();

    AppLifecycle() {

    }

    public static AppLifecycle getInstance() {
        return AppLifecycleHolder.instance;
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config =
                new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 2*1024*1024*8 = 16,777,216 bytes, or 16 MB of memory cache; the disk cache below is 128
        // MB.
        config.memoryCacheSize(2 * 1024 * 1024 * 8);
        config.diskCacheSize(128 * 1024 * 1024);
        // LIFO loads the most recently requested images first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * The same counter is passed to initCoap, so commands and CoAP draw sequence numbers from one
     * source.
     */
    private void initCommands(SequenceCounter sequenceCounter) {
        ResponseDispatcher dispatcher = new ResponseDispatcher(DeviceProvider.getMainHandler());
        CommandQueue queues = new CommandQueue();
        CommandManager.getInstance().init(queues, dispatcher, sequenceCounter);
    }

    private void initMessaging(Context context) {
        MsgManager messageManager = MsgManager.getInstance(context);
        GpbClient.getInstance().addListener(messageManager);
    }

    private void initCoap(SequenceCounter sequenceCounter) {
        CoapManager coapManager = CoapManager.getInstance();
        coapManager.setCommandHandler(sequenceCounter);
        coapManager.setClientId(AppContext.getInstance().getClientId());
        coapManager.addListener(DeviceCenter.getInstance().getCoapTransport());
        DeviceCenter.getInstance().addDeviceRemovedListener(coapManager);
    }

    private void initGpb() {
        GpbClient.getInstance().reset();
        GpbClient.getInstance().addListener(CommandRouter.getInstance());
        GpbClient.getInstance().addListener(DeviceCenter.getInstance());
    }

    @Override
    public void onForeground(Activity activity) {
        Logger.info("AppMain", "app forground---");
        // Cancels a pending idle shutdown, so returning within the hour keeps the app alive.
        handler.removeMessages(0xef);
    }

    @Override
    public void onActive(Activity activity) {
        Logger.info("AppMain", "app active---");
    }

    @Override
    public void onBackground(Activity activity) {
        Logger.info("AppMain", "app background---");
        Message msg = Message.obtain();
        msg.what = 0xef;
        // startTime is boxed as a Long, which FinishAppCallback unboxes for its log line.
        msg.obj = startTime;
        // 1*60*60*1000 = 3,600,000 ms. removeMessages in onForeground and onInactive cancels every
        // queued copy at once.
        handler.sendMessageDelayed(msg, 1 * 60 * 60 * 1000); // 1小时后自动关闭app
        CollectionAgent.flushCollection();
    }

    @Override
    public void onInactive(Activity activity) {
        Logger.info("AppMain", "app inactive---");
        handler.removeMessages(0xef);
    }

    private void registerCoreCallbacks() {
        // Routes each kind of command-router callback to the matching DeviceCenter CoAP component.
        CommandRouter.getInstance().setEventListener(DeviceCenter.getInstance().getCoapObserver());
        CommandRouter.getInstance().setMessageListener(DeviceCenter.getInstance().getCoapRequester());
        CommandRouter.getInstance().setOnlineListener(DeviceCenter.getInstance().getCoapResponder());
        CommandRouter.getInstance().setStateListener(DeviceCenter.getInstance().getCoapDiscovery());
    }

    private void startCore() {
        // Re-stamps the static time, so getStartTime and later shutdown messages report core start
        // rather than class load.
        startTime = SystemClock.uptimeMillis();
        Logger.info("AppMain", "start core --" + startTime);

        Bundle bundleOfModule = new Bundle();
        bundleOfModule.putLong("time_stamp", startTime);
        DeviceCenter.getInstance().start(bundleOfModule);
        CommandManager.getInstance().start();
    }

    private void installCrashHandler() {
        // Replaces the process-wide default handler, so an uncaught exception on any thread ends
        // in CrashHandler, which exits the process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

    public void onAppCreated(Application application) {
        Logger.info("AppMain", "app created---");

        // 初始化应用上下文
        Logger.init(application);
        // AppContext is initialised before the crash handler is installed, and CrashHandler reads
        // its root directory to write logs.
        AppContext.getInstance().init(application);

        installCrashHandler();
        // Registered ahead of UserManager and DeviceCenter, so it receives each state event before
        // they do.
        ActivityStack.getInstance().addListener(this);

        // 加载设备品类信息
        ProductStore.getInstance().loadLocalConfig();


        // 初始化设备连接
        initGpb();
        // gpb消息接受监听
        initMessaging(application);
        ActivityStack.getInstance().addListener(UserManager.getInstance());
        DeviceCenter.getInstance().clearDevices();
        ActivityStack.getInstance().addListener(DeviceCenter.getInstance());
        // gpb消息发送指令
        SequenceCounter sequenceCounter = SequenceCounter.forBit16();
        initCommands(sequenceCounter);
        initCoap(sequenceCounter);
        registerCoreCallbacks();
        IpcManager.getInstance().init();

        // 场景
        DeviceCenter.getInstance().addDeviceAddedListener(ZoneManager.getInstance());
        DeviceCenter.getInstance().addDeviceRemovedListener(ZoneManager.getInstance());
        SceneManager.getInstance().addSceneListener(ZoneManager.getInstance());

        // 初始化屏幕
        ScreenUtils.init(application);
        // 初始化UIL
        initImageLoader(application);
        // 初始化设备SDK
        CoreStarter.init();
        CoreStarter.start();
        FeedbackImageManager.getInstance().init(application);
        UpgradeManager.init(application, EzService.class);
        // 开启日志上传任务
        CollectionReceiver.startUploadLogTask();
        // 开始CORE工作
        startCore();
    }

    public void onAppTerminated(Application application) {
        Logger.info("AppMain", "app end---");
        // Only unbinds the upgrade service. Android calls onTerminate only in emulated processes,
        // so this path rarely runs.
        UpgradeManager.unbind();
    }

    public long getStartTime() {
        return startTime;
    }
}
