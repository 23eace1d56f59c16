/*
 * Runs the whole login sequence on its own thread: it finds the login server address, opens an SSL
 * session to it, sends ServInit and then ServLogin, and reports the outcome to a LoginListener.
 * run calls login, which chains getAsAddress (querying queryHost1 and falling back to queryHost2
 * through resolveAddress), connectAs, requestServiceInit, requestServiceLogin and
 * handleLoginReply; each step starts the next only on success. Each failure branch calls
 * onLoginFailed with its own error code, which notifies the listener and closes asSession; on
 * success the session is registered and handed to the listener still open. InterruptedException is
 * rethrown at every step, so an interrupt aborts the chain and run reports it as code 1000.
 */
package com.cydalin.core.gpb.connection;

import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.GpbCodec;
import com.cydalin.core.gpb.ServerConfig;
import com.cydalin.core.gpb.bean.AppInfo;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.GpbUser;
import com.cydalin.core.gpb.bean.proto.EzAppApp;
import com.cydalin.core.gpb.util.ByteUtils;
import com.cydalin.core.gpb.communitcation.connector.SocketConnector;
import com.cydalin.core.gpb.communitcation.session.SocketSession;
import com.cydalin.core.gpb.communitcation.session.SslSession;

import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 与as服务器建立ssl链接，并进行登陆，成功后返回链接
 */
public class LoginThread extends Thread {

    public static final String TAG = "gpb$" + LoginThread.class.getSimpleName();

    private SocketConnector connector;
    private AppInfo appInfo;
    private GpbUser user;
    private int netType;
    /**
     * Set by connectAs and used by the Init and Login requests; closeAsSession sets it to null
     * after a failure.
     */
    private SslSession asSession;                // as服务器链接
    private LoginListener listener;

    public LoginThread(AppInfo appInfo, GpbUser user, int netType,
                       SocketConnector connector, LoginListener listener) {
        this.listener = listener;
        this.appInfo = appInfo;
        this.user = user;
        this.netType = netType;
        this.connector = connector;
    }

    /**
     * 获取真实域名对应的地址
     */
    private InetSocketAddress resolveAddress(String domain, int port) throws InterruptedException {
        // Opens a separate blocking connection to the query server and asks it for the login
        // server with QueryLoginServ. Returns the address built from the reply, or null when the
        // status is not 200 or any non-interrupt exception occurs.
        SocketSession amSession = null;
        InetSocketAddress asServerInfo = null;
        try {
            Logger.info(TAG, "#login# getASAddressFromAM domain=" + domain);
            InetSocketAddress address = new InetSocketAddress(domain, port);
            amSession = new SocketConnector(new GpbCodec()).connectBlocking(address);
            GpbMessage mesage = new GpbMessage("ezAppApp.QueryLoginServ");
            EzAppApp.QueryLoginServ.Builder querylogininfo = EzAppApp.QueryLoginServ.newBuilder();
            querylogininfo.setUserId("1");
            querylogininfo.setAppName(appInfo.getAppName());
            querylogininfo.setAppVer(appInfo.getAppVer());
            querylogininfo.setAppOsInfo(appInfo.getAppOsInfo());
            mesage.setGpbData(querylogininfo.build().toByteArray());
            GpbMessage response = (GpbMessage) amSession.sendAndReceive(mesage);
            EzAppApp.QueryLoginServReply result = EzAppApp.QueryLoginServReply.parseFrom(response.getGpbData());

            if (result.getStatusCode() == 200) {
                // The server IP arrives as an integer and the port as a long; both are converted
                // through ByteUtils, the port through a two-byte form.
                String serverIp = ByteUtils.intToIp(result.getServerIp());
                int serverPort = ByteUtils.bytesToInt(ByteUtils.longToBytes(result.getServerPort(), 2));
                asServerInfo = new InetSocketAddress(serverIp, serverPort);
            }
        } catch (InterruptedException e) {
            // Interrupts are passed up instead of being logged, so run can report them; the
            // finally block still closes the query session.
            throw e;
        } catch (Exception e) {
            Logger.error(TAG, "#login# get as address fail by domain:" + domain + ",e:" + e.toString());
        } finally {
            // The query session is closed whether or not the lookup worked; errors on close are
            // only printed.
            if (amSession != null) {
                try {
                    amSession.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return asServerInfo;
    }

    /**
     * 登陆
     */
    private void login() throws InterruptedException {
        Logger.info(TAG, "#login# start login...");
        // 获取之间的服务器地址及端口
        InetSocketAddress asAddress = getAsAddress();
        // Error 1226 means neither host returned an address, and 1244 means the SSL connection
        // could not be opened.
        if (asAddress != null) {
            boolean isConntected = connectAs(asAddress);
            if (isConntected) {
                // ssl链接已经建立
                requestServiceInit();
            } else {
                onLoginFailed(1244, "AS server connect fail");
            }
        } else {// 未获取到服务器地址，登陆失败
            onLoginFailed(1226, "get as address failed");
        }
    }

    /**
     * 登录失败
     */
    private void onLoginFailed(int errorCode, String msg) {
        Logger.error(TAG, "msg=" + msg);
        if (listener != null) {
            listener.onLoginError(errorCode, msg);
        }
        // Closing here means every failure path releases the SSL session, and a later call finds
        // asSession null and does nothing.
        closeAsSession();
    }

    /**
     * 处理登录回应
     */
    private void handleLoginReply(GpbMessage response) throws InterruptedException {
        try {
            EzAppApp.ServLoginReply responseLogin = EzAppApp.ServLoginReply.parseFrom(response.getGpbData());
            if (responseLogin != null && responseLogin.getStatus() == 200) {
                // Only after a 200 status is the session registered and its read timeout set to 0,
                // which for Java sockets means reads wait indefinitely.
                asSession.register();
                asSession.getSocket().setSoTimeout(0);
                Logger.info(TAG, "#login# Login success!!!");
                if (listener != null) {
                    // An exception thrown by onLoginSuccess falls into the 1231 catch below, which
                    // reports an error and closes the session that was already handed over.
                    listener.onLoginSuccess(asSession, response, responseLogin);
                }
            } else {
                // 1248 is used only when the reply is null; otherwise the server's own status
                // becomes the error code.
                int errorCode = 1248;
                if (responseLogin != null) {
                    errorCode = responseLogin.getStatus();
                }
                onLoginFailed(errorCode, "response Service Login failed!errorCode:" + errorCode);
            }
        }catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            onLoginFailed(1231,
                    "responseS ervice Login result handle Exception:" + e.toString());
        }
    }


    /**
     * 链接SSL服务器
     *
     * @param address 地址
     */
    private boolean connectAs(InetSocketAddress address) throws InterruptedException {
        // Cleared first so that a failed connect leaves no session from an earlier attempt.
        asSession = null;
        boolean result = false;
        try {
            // Uses the connector passed to the constructor, not a new one like the lookup does;
            // any non-interrupt exception gives false and is only logged by type.
            asSession = connector.connectNonBlocking(address);
            result = true;
        } catch (UnknownHostException uhe) {
            Logger.error(TAG, "#login# AS host unknow :" + Log.getStackTraceString(uhe));
        } catch (CertificateException ce) {
            Logger.error(TAG, "#login# ssl certificate exception:" + Log.getStackTraceString(ce));
        } catch (ConnectTimeoutException e) {
            Logger.error(TAG, "#login# AS server connect timeout:" + Log.getStackTraceString(e));
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            Logger.error(TAG, "#login# AS server connect exception:" + Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * 获取服务器地址
     */
    private InetSocketAddress getAsAddress() throws InterruptedException {
        // Host 1 is tried first, and host 2 only when host 1 gives no address; both use the same
        // port.
        InetSocketAddress realAsServInfo = resolveAddress(ServerConfig.getInstance().queryHost1, ServerConfig.getInstance().port);
        if (realAsServInfo == null) {
            realAsServInfo = resolveAddress(ServerConfig.getInstance().queryHost2, ServerConfig.getInstance().port);
        }
        return realAsServInfo;
    }

    private void requestServiceInit() throws InterruptedException {
        try {
            // 创建初始化Message
            GpbMessage message = new GpbMessage("ezAppApp.ServInit");
            EzAppApp.ServInit.Builder init = EzAppApp.ServInit.newBuilder();
            init.setAppName(appInfo.getAppName());
            init.setAppVer(appInfo.getAppVer());
            init.setAppOsInfo(appInfo.getAppOsInfo());
            init.setUserName(user.getUserName());
            init.setNetType(netType);
            init.setSessionId(message.getSessionId());
            message.setGpbData(init.build().toByteArray());
            Logger.info(TAG, "#login# request Service Init:" + init.toString());
            // 发送Init请求
            GpbMessage response = (GpbMessage) asSession.sendAndReceive(message);
            EzAppApp.ServInitReply responseInit = EzAppApp.ServInitReply.parseFrom(response.getGpbData());
            // A non-200 reply uses the server's status as the error code; 1246 is kept only for a
            // null reply.
            if (responseInit != null && responseInit.getStatus() == 200) {
                requestServiceLogin();
            } else {
                String errorMsg;
                int errorCode = 1246;
                if (responseInit == null) {
                    errorMsg = "request Service Init failed! result null!!";
                } else {
                    errorMsg = "request Service Init failed! errorCode=" + responseInit.getStatus();
                    errorCode = responseInit.getStatus();
                }
                onLoginFailed(errorCode, errorMsg);
            }
        } catch (SocketTimeoutException e) {
            onLoginFailed(1227,
                    "request Service Init socket timeout!");
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            onLoginFailed(1228,
                    "request Service Init exception:" + e.toString());
        }
    }


    private void requestServiceLogin() throws InterruptedException {
        try {
            GpbMessage message = new GpbMessage("ezAppApp.ServLogin");
            EzAppApp.ServLogin.Builder loginbuilder = EzAppApp.ServLogin.newBuilder();
            loginbuilder.setUserName(user.getUserName());
            // A null password selects the auto-login password field instead, so exactly one of the
            // two is set.
            if (user.getPassWord() == null) {
                loginbuilder.setAutologPassword(user.getAutologPwd());
            } else {
                loginbuilder.setUserPwd(user.getPassWord());
            }
            loginbuilder.setExpiredTime(user.getExpiredTime());
            loginbuilder.setSessionId(message.getSessionId());
            message.setGpbData(loginbuilder.build().toByteArray());
            GpbMessage response = (GpbMessage) asSession.sendAndReceive(message);
            handleLoginReply(response);//处理登陆回应
        } catch (SocketTimeoutException e) {
            onLoginFailed(1229,
                    "request Service Login socket timeout!");
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            onLoginFailed(1230,
                    "request Service Login exception:" + e.toString());
        }
    }

    private void closeAsSession() {
        if (asSession != null) {
            asSession.close();
            asSession = null;
        }
    }


    @Override
    public void run() {
        try {
            login();
        } catch (InterruptedException e) {
            // An interrupt anywhere in the chain arrives here and is reported as 1000; anything
            // that escapes the inner catches is reported as -1.
            onLoginFailed(1000, e.toString());
        } catch (Exception e) {
            onLoginFailed(-1, e.toString());
        }
    }
}
