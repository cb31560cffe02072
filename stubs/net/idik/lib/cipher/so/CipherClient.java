// Stand-in for the class that the cipher.so build plugin generates, whose strings live in a native
// library this project doesn't have. Each accessor returns the value of its own name from
// CipherClient.properties beside this class: values made for this project, not the hidden ones.
package net.idik.lib.cipher.so;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class CipherClient {

    private static final Properties VALUES = new Properties();

    static {
        // Values are read from a properties resource that sits beside this class, not decrypted
        // from a native library as the generated class does, so they only hold whatever that file
        // lists.
        try (InputStream in = CipherClient.class.getResourceAsStream("CipherClient.properties")) {
            VALUES.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private CipherClient() {
    }

    private static String value(String name) {
        // A name that the properties file lacks gives null here.
        return VALUES.getProperty(name);
    }

    public static String ads_type() { return value("ads_type"); }
    public static String adtype() { return value("adtype"); }
    public static String adtypeold() { return value("adtypeold"); }
    public static String adx_platform() { return value("adx_platform"); }
    public static String ans() { return value("ans"); }
    public static String app_name() { return value("app_name"); }
    public static String blckedcheck() { return value("blckedcheck"); }
    public static String callid() { return value("callid"); }
    public static String callty() { return value("callty"); }
    public static String cdate() { return value("cdate"); }
    public static String checknum() { return value("checknum"); }
    public static String cturld() { return value("cturld"); }
    public static String cturlg() { return value("cturlg"); }
    public static String cuid() { return value("cuid"); }
    public static String cuimg() { return value("cuimg"); }
    public static String cuname() { return value("cuname"); }
    public static String fan_platform() { return value("fan_platform"); }
    public static String flag_which() { return value("flag_which"); }
    public static String info_chat() { return value("info_chat"); }
    public static String info_qb() { return value("info_qb"); }
    public static String info_rtc() { return value("info_rtc"); }
    public static String init() { return value("init"); }
    public static String ip() { return value("ip"); }
    public static String iub2() { return value("iub2"); }
    public static String ivcall() { return value("ivcall"); }
    public static String key_acck() { return value("key_acck"); }
    public static String key_appid() { return value("key_appid"); }
    public static String key_auth_key() { return value("key_auth_key"); }
    public static String key_auth_secret() { return value("key_auth_secret"); }
    public static String lclans() { return value("lclans"); }
    public static String lclofr() { return value("lclofr"); }
    public static String lclsetlcl() { return value("lclsetlcl"); }
    public static String lclsetlcldes() { return value("lclsetlcldes"); }
    public static String livetalk() { return value("livetalk"); }
    public static String lpc() { return value("lpc"); }
    public static String lsr() { return value("lsr"); }
    public static String mediation_platform() { return value("mediation_platform"); }
    public static String nc() { return value("nc"); }
    public static String ncurld() { return value("ncurld"); }
    public static String ncurlg() { return value("ncurlg"); }
    public static String ocurld() { return value("ocurld"); }
    public static String ocurlg() { return value("ocurlg"); }
    public static String offraudio() { return value("offraudio"); }
    public static String offrvedio() { return value("offrvedio"); }
    public static String ofr() { return value("ofr"); }
    public static String onam() { return value("onam"); }
    public static String opuid() { return value("opuid"); }
    public static String picurl() { return value("picurl"); }
    public static String placement_banner() { return value("placement_banner"); }
    public static String placement_full() { return value("placement_full"); }
    public static String placement_open() { return value("placement_open"); }
    public static String qu_account_key() { return value("qu_account_key"); }
    public static String qu_account_key_key() { return value("qu_account_key_key"); }
    public static String qu_app_id() { return value("qu_app_id"); }
    public static String qu_app_id_key() { return value("qu_app_id_key"); }
    public static String qu_authorization_key() { return value("qu_authorization_key"); }
    public static String qu_authorization_key_key() { return value("qu_authorization_key_key"); }
    public static String qu_authorization_secret() { return value("qu_authorization_secret"); }
    public static String qu_authorization_secret_key() { return value("qu_authorization_secret_key"); }
    public static String rfc() { return value("rfc"); }
    public static String rjc() { return value("rjc"); }
    public static String rtcjsn() { return value("rtcjsn"); }
    public static String ru2() { return value("ru2"); }
    public static String sdp() { return value("sdp"); }
    public static String sdpind() { return value("sdpind"); }
    public static String sdpmd() { return value("sdpmd"); }
    public static String servicefg() { return value("servicefg"); }
    public static String sigurl() { return value("sigurl"); }
    public static String solcue() { return value("solcue"); }
    public static String tcondpar() { return value("tcondpar"); }
    public static String typ() { return value("typ"); }
    public static String up_info() { return value("up_info"); }
    public static String up_priority() { return value("up_priority"); }
    public static String vcptcc() { return value("vcptcc"); }
    public static String version_cd() { return value("version_cd"); }
    public static String wpwd() { return value("wpwd"); }
    public static String wsturi() { return value("wsturi"); }
    public static String wturi() { return value("wturi"); }
    public static String wun() { return value("wun"); }
}
