/*
 * Robolectric tests for Parcelable ad models and one binder proxy. written() serialises a value
 * and rewinds the parcel so a CREATOR can read it back, and content() reduces values to something
 * assertEquals can compare. The tests check a full round trip field by field, that readers skip
 * ids they don't know and accept ids in any order, and that the proxy sends each call as its own
 * transaction code.
 */
package ads.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdParcelTest {
    private static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding is required: after writing, the position sits at the end, and a reader would
        // start there.
        parcel.setDataPosition(0);
        return parcel;
    }

    private static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("key", value);
        return bundle;
    }

    /**
     * Two elements, for example list("l14") gives [l14, l14b], so two lists swapped with each
     * other would differ.
     */
    private static ArrayList<String> list(String value) {
        return new ArrayList<>(Arrays.asList(value, value + "b"));
    }

    // Values compared by content: Bundles and the parcel stand-ins by their Bundle, app and package info by name.
    private static Object content(Object value) throws Exception {
        // ApplicationInfo and PackageInfo don't compare by content, so only their package names
        // are compared.
        if (value instanceof ApplicationInfo) {
            return ((ApplicationInfo) value).packageName;
        }
        if (value instanceof PackageInfo) {
            return ((PackageInfo) value).packageName;
        }
        // Any class whose simple name ends in "Parcel" must have a public field named values; its
        // Bundle is then reduced like any other.
        if (value != null && value.getClass().getSimpleName().endsWith("Parcel")) {
            value = value.getClass().getField("values").get(value);
        }
        // Bundle doesn't override equals, so bundles are compared by their "key" string.
        return value instanceof Bundle ? ((Bundle) value).getString("key") : value;
    }

    @Test
    public void adRequestInfoReadsBackEveryFieldItWrites() throws Exception {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = "app6";
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "pkg7";
        // The values are numbered by argument position, such as "s5" or bundle("b12"), so a
        // mismatch points to its slot; 25L << 33 and 31L << 33 need more than 32 bits.
        AdRequestInfo info = new AdRequestInfo(1, bundle("b2"), new RequestInfoParcel(bundle("p3")),
                new SlotConfigParcel(bundle("p4")), "s5", app, pkg, "s8", "s9", "s10", new AdSizeParcel(bundle("p11")),
                bundle("b12"), 13, list("l14"), bundle("b15"), true, 18, 19, 20.5f, "s21", 25L << 33, "s26", list("l27"),
                "s28", new VersionInfoParcel(bundle("p29")), list("l30"), 31L << 33, "s33", 34.5f, false, 35, 36, true,
                "s39", "s41", false, 43, bundle("b44"), "s45", new MediaInfoParcel(bundle("p46")), true, bundle("b48"),
                "s49", "s50", "s51", false, Arrays.asList(5, 3), "s54", list("l55"), 56, true, false, true, list("l60"),
                "s61", new ConnectionInfoParcel(bundle("p63")), "s64", bundle("b65"));

        Parcel parcel = written(info);
        AdRequestInfo back = AdRequestInfo.CREATOR.createFromParcel(parcel);
        // Reading must consume exactly what was written; anything left over, or an overrun, means
        // a field was written and read with different sizes.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        int compared = 0;
        // getFields() lists only public fields, inherited ones included; static ones such as
        // CREATOR are skipped.
        for (Field field : AdRequestInfo.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertEquals(field.getName(), content(field.get(info)), content(field.get(back)));
                compared++;
            }
        }
        // The count guards the loop against comparing fewer fields than expected, for example if
        // some stop being public.
        assertEquals(58, compared);
    }

    @Test
    public void creatorsSkipUnknownIdsAndTakeIdsInAnyOrder() {
        // An AdRequestInfo from a sender with ids this reader lacks (17, 62, 99), its fields out of order.
        Parcel parcel = Parcel.obtain();
        // The position returned by d(parcel) is passed to a1 after the last field, bracketing
        // everything written in between.
        int start = TransferThreadPool.d(parcel);
        TransferThreadPool.u0(parcel, 64, "session", false);
        TransferThreadPool.u0(parcel, 62, "unknown", false);
        // An id-17 field written by hand: 4 << 16 is combined with the id in one header int, and
        // then a single int follows.
        parcel.writeInt(4 << 16 | 17);
        parcel.writeInt(17);
        TransferThreadPool.u0(parcel, 9, "unit", false);
        TransferThreadPool.w0(parcel, 99, list("unknown"), false);
        TransferThreadPool.a1(parcel, start);
        parcel.setDataPosition(0);
        // The reader skips ids 17, 62 and 99 and still ends exactly at the end of the parcel, as
        // the last assertion checks.
        AdRequestInfo info = AdRequestInfo.CREATOR.createFromParcel(parcel);
        assertEquals("unit", info.adUnitId);
        assertEquals("session", info.sessionId);
        // Fields missing from the parcel keep their defaults: sizeCodes is null, but categories is
        // an empty list.
        assertNull(info.sizeCodes);
        assertEquals(Collections.emptyList(), info.categories);
        assertEquals(parcel.dataSize(), parcel.dataPosition());

        NativeConfig config = new NativeConfig("a", "b", true, false, list("c"), false, true, null);
        NativeConfig configBack = NativeConfig.CREATOR.createFromParcel(written(config));
        // The arguments are two strings, then four booleans split around the first list, then a
        // null second list, which reads back as null and not as an empty list.
        assertEquals(Arrays.asList("a", "b", list("c"), null), Arrays.asList(configBack.firstString, configBack.secondString,
                configBack.firstList, configBack.secondList));
        assertEquals(Arrays.asList(true, false, false, true), Arrays.asList(configBack.firstFlag, configBack.secondFlag,
                configBack.thirdFlag, configBack.fourthFlag));

        Parcel unknown = Parcel.obtain();
        start = TransferThreadPool.d(unknown);
        // NativeConfig doesn't know id 10 and skips it; id 3 fills secondString, and firstString,
        // never written, stays null.
        TransferThreadPool.u0(unknown, 10, "unknown", false);
        TransferThreadPool.u0(unknown, 3, "second", false);
        TransferThreadPool.a1(unknown, start);
        unknown.setDataPosition(0);
        configBack = NativeConfig.CREATOR.createFromParcel(unknown);
        assertEquals("second", configBack.secondString);
        assertNull(configBack.firstString);
    }

    @Test
    public void parcelRecordReadsBackThroughItsCreator() {
        ParcelRecord record = ParcelRecord.CREATOR.createFromParcel(written(new ParcelRecord("name", bundle("value"))));
        assertEquals("name", record.name);
        assertEquals("value", record.values.getString("key"));
    }

    @Test
    public void rewardedLoadCallbackProxySendsEachCallAsItsTransaction() throws Exception {
        List<String> received = new ArrayList<>();
        // A local Binder plays the remote side: it checks the interface token, decodes the
        // argument according to the transaction code, and records "code:argument".
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
                // Code 2 carries an int; code 3 carries a presence int of 1 followed by the
                // AdLoadInfo, whose bundle value is recorded; code 1 has no argument.
                String argument = code == 2 ? String.valueOf(data.readInt())
                        : code == 3 && data.readInt() == 1 ? AdLoadInfo.CREATOR.createFromParcel(data).values.getString("key") : "";
                received.add(code + ":" + argument);
                // Writing no exception lets the proxy's reading of the reply succeed.
                reply.writeNoException();
                return true;
            }
        };
        RewardedAdLoadCallbackProxy proxy = new RewardedAdLoadCallbackProxy(remote);
        proxy.onAdOpened();
        proxy.onAdFailedToLoad(3);
        proxy.onAdLoaded(new AdLoadInfo(bundle("loaded")));
        // Each proxy method maps to its own code: onAdOpened 1, onAdFailedToLoad 2, onAdLoaded 3.
        assertEquals(Arrays.asList("1:", "2:3", "3:loaded"), received);
    }
}
