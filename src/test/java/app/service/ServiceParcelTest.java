/*
 * Writes ConnectionInfo and ServiceOptions to a Parcel and reads them back through their CREATOR
 * field by field, then feeds ConnectionInfo a parcel built by hand as an older sender builds it.
 * The written() helper rewinds the parcel so reading starts at the first byte. The second test
 * shows the reader passing over ids it does not know and, for protocol version 1, turning an
 * accessor binder into an Account.
 */
package app.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import app.ApiFeature;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;
import com.google.android.gms.common.api.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceParcelTest {
    private static Parcel written(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without rewinding, createFromParcel would start reading at the end of the data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void connectionInfoAndOptionsReadBackThroughTheirCreators() {
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        Binder binder = new Binder();
        // Each slot gets its own value, so a field read from the wrong place shows up as a wrong
        // number or string; requiredFeatures is null to check that a null array survives.
        ConnectionInfo info = new ConnectionInfo(6, 7, 8, "org.example", binder, new Scope[]{new Scope("profile")}, extras,
                new Account("user@example.org", "org.example"), new ApiFeature[]{new ApiFeature("sync", 3)}, null, true, 9, true, "org.example.Client");

        ConnectionInfo back = ConnectionInfo.CREATOR.createFromParcel(written(info));
        assertEquals(6, back.protocolVersion);
        assertEquals(7, back.uid);
        assertEquals(8, back.apiLevel);
        assertEquals("org.example", back.packageName);
        // Inside one process the same Binder object comes back from the parcel.
        assertSame(binder, back.binder);
        assertEquals("profile", back.scopes[0].getScopeUri());
        assertEquals("value", back.extras.getString("key"));
        // Account compares by name and type, so equality rather than identity is checked.
        assertEquals(info.account, back.account);
        assertEquals("sync", back.features[0].name);
        assertEquals(3, back.features[0].version);
        assertNull(back.requiredFeatures);
        assertTrue(back.hasAuth);
        assertEquals(9, back.serverVersion);
        assertTrue(back.fromService);
        assertEquals("org.example.Client", back.className);

        ServiceOptions options = ServiceOptions.CREATOR.createFromParcel(written(new ServiceOptions(2, true, false, 3, 1500)));
        // The constructor order is minVersion, allowDynamic, allowRemote, maxRetries, timeoutMs,
        // which is how the checks here read the values back.
        assertArrayEquals(new int[]{2, 3, 1500}, new int[]{options.minVersion, options.maxRetries, options.timeoutMs});
        assertTrue(options.allowDynamic);
        assertFalse(options.allowRemote);
    }

    @Test
    public void oldVersionTurnsItsBinderIntoAnAccountAndUnknownIdsAreSkipped() {
        Account account = new Account("user@example.org", "org.example");
        AccountAccessor.AccountAccessorStub accessor = new AccountAccessor.AccountAccessorStub() {
            @Override
            public Account getAccount() {
                return account;
            }
        };
        // A version 1 request as an older sender writes it: an accessor binder, and ids this reader lacks.
        Parcel parcel = Parcel.obtain();
        // The position kept in start is handed to the closing call after the last field.
        int start = TransferThreadPool.d(parcel);
        // 4 << 16 | 1 puts 4 in the high 16 bits and 1 in the low 16; the four-byte int after it
        // is read back as protocolVersion 1.
        parcel.writeInt(4 << 16 | 1);
        parcel.writeInt(1);
        // Id 5 carries the accessor stub; the reader keeps the Account it returns, which is why
        // binder stays null and account is the same object.
        TransferThreadPool.s0(parcel, 5, accessor, false);
        TransferThreadPool.u0(parcel, 9, "unknown", false);
        parcel.writeInt(4 << 16 | 20);
        // Id 20 with one four-byte int is another id the reader lacks; it must be passed over
        // without upsetting the className read after it.
        parcel.writeInt(20);
        TransferThreadPool.u0(parcel, 15, "org.example.Client", false);
        TransferThreadPool.a1(parcel, start);
        parcel.setDataPosition(0);

        ConnectionInfo info = ConnectionInfo.CREATOR.createFromParcel(parcel);
        assertEquals(1, info.protocolVersion);
        assertSame(account, info.account);
        assertNull(info.binder);
        assertEquals("org.example.Client", info.className);
        // Reading must consume the whole parcel, skipped fields included.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }
}
