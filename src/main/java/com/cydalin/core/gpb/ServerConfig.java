package com.cydalin.core.gpb;

/**
 * Where the GPB login servers are. The two query hosts (talk1 and talk2 of the service) are
 * settings; they point at the loopback stand-in for runs and tests.
 */
public class ServerConfig {

    private static final ServerConfig instance = new ServerConfig();

    /** First and second host asked for the login server address (QueryLoginServ). */
    public String queryHost1 = "127.0.0.1";
    public String queryHost2 = "127.0.0.1";
    /** Port of the address query on both hosts. */
    public int port = 18441;
    /** Network type sent in ServInit. */
    public int netType = 1;
    /** A certificate of the login server's chain must name this in its subject. */
    private String certificateName = "talk.gpb.example";

    public static ServerConfig getInstance() {
        return instance;
    }

    public String getCertificateName() {
        return certificateName;
    }
}
