/*
 * Fetches network time over SNTP and reports it through a Listener. The public getDate starts a
 * background thread, creates a client bound to the listener and calls requestTime against each
 * host in turn until one answers. requestTime sends one 48-byte client packet over UDP, waits up
 * to the timeout, and stores the corrected time, a monotonic reference and a round trip in
 * instance fields. readTimeStamp and writeTimeStamp convert between Unix milliseconds and the NTP
 * seconds-plus-fraction format using read32. The result is formatted in a fixed time zone and
 * delivered on the worker thread, first as a string and then as a parsed Date.
 */
package com.alsaza.neuroogleandroid.utility;

import android.os.SystemClock;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SNTPClient {
    private final static String TAG = "SNTPClient";
    private final static int NTP_PORT = 123;
    private final static int NTP_MODE_CLIENT = 3;
    private final static int NTP_VERSION = 3;
    private final static int NTP_PACKET_SIZE = 48;
    /**
     * Byte positions of the 8-byte timestamps inside the 48-byte packet. The reply overwrites the
     * request buffer in place, so reads use these offsets on the same array.
     */
    private final static int REFERENCE_TIME_OFFSET = 16;
    private final static int ORIGINATE_TIME_OFFSET = 24;
    private final static int RECEIVE_TIME_OFFSET = 32;

    /**
     * Seconds between the NTP epoch of 1900 and the Unix epoch of 1970: 70 years of 365 days plus
     * 17 leap days gives 25567 days, or 2208988800 seconds.
     */
    private final static long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;
    private final static int TRANSMIT_TIME_OFFSET = 40;

    private final Listener listener;

    /**
     * Results of the last successful requestTime; they stay 0 until one succeeds, and a failed
     * call leaves them unchanged.
     */
    private long mNtpTime;
    private long mNtpTimeReference;
    private long mRoundTripTime;

    private SNTPClient(Listener listener) {
        this.listener = listener;
    }

    private boolean requestTime(String ntpHost, int timeout) {
        try {
            DatagramSocket socket = new DatagramSocket();
            try {
                socket.setSoTimeout(timeout);
                InetAddress address = InetAddress.getByName(ntpHost);
                byte[] buf = new byte[NTP_PACKET_SIZE];
                DatagramPacket packet = new DatagramPacket(buf, buf.length, address, NTP_PORT);

                // The first byte packs mode 3 into the low three bits and version 3 into bits 3 to
                // 5, so 3 | 24 gives 0x1B with the leap indicator at zero.
                buf[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

                // Wall-clock milliseconds go into the packet, while elapsedRealtime marks the send
                // on a monotonic clock that wall-clock changes do not affect.
                long requestTicks = System.currentTimeMillis();
                long requestTime = SystemClock.elapsedRealtime();
                long requestNewTicks;
                long requestNewTime;
                writeTimeStamp(buf, TRANSMIT_TIME_OFFSET, requestTicks);

                socket.send(packet);
                // The receive packet wraps the same buf, so the reply overwrites the request and
                // the timestamps below are read from it.
                packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                // Local time at receipt is derived as the send wall time plus the elapsed
                // monotonic time, rather than by reading the wall clock again.
                long responseTicks = requestNewTicks = requestTicks + (requestNewTime = SystemClock.elapsedRealtime()) - requestTime;
                long responseTime = responseTicks;

                long originateTime = readTimeStamp(buf, ORIGINATE_TIME_OFFSET);
                long receiveTicks = readTimeStamp(buf, RECEIVE_TIME_OFFSET);
                long responseTicks2 = readTimeStamp(buf, TRANSMIT_TIME_OFFSET);
                // Round trip is the local elapsed time minus the time the server held the request,
                // taken as its transmit stamp minus its receive stamp.
                long roundTripTime = (requestNewTime - requestTime) - (responseTicks2 - receiveTicks);
                // The offset averages two one-way differences: server receive minus client send,
                // and server transmit minus client receive. For example, stamps of 1000, 1600 and
                // 1610 with a local receipt at 1020 give (600 + 590) / 2 = 595 ms.
                long clockOffset = ((receiveTicks - originateTime) + (responseTicks2 - responseTicks)) / 2L;
                // Corrected time is the local receive time plus the offset, and the reference
                // records the monotonic instant that time belongs to.
                mNtpTime = responseTime + clockOffset;
                mNtpTimeReference = requestNewTime;
                mRoundTripTime = roundTripTime;
            } catch (Throwable throwable) {
                try {
                    socket.close();
                } catch (Throwable throwable1) {}
                throw throwable;
            }
            socket.close();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "requestTime: request time failed: " + e);

            listener.onError(e);

            return false;
        }
    }

    private long getNtpTime() {
        return mNtpTime;
    }

    public long getNtpTimeReference() {
        return mNtpTimeReference;
    }

    public long getRoundTripTime() {
        return mRoundTripTime;
    }

    private long read32(byte[] buffer, int offset) {
        byte b0 = buffer[offset];
        byte b1 = buffer[offset + 1];
        byte b2 = buffer[offset + 2];
        byte b3 = buffer[offset + 3];

        // Java bytes are signed, so a byte with the high bit set is remapped to 128..255. For
        // example, byte 0xFF (-1) becomes 0x7F + 0x80 = 255.
        int i0 = ((b0 & 0x80) == 0x80 ? (b0 & 0x7F) + 0x80 : b0);
        int i1 = ((b1 & 0x80) == 0x80 ? (b1 & 0x7F) + 0x80 : b1);
        int i2 = ((b2 & 0x80) == 0x80 ? (b2 & 0x7F) + 0x80 : b2);
        int i3 = ((b3 & 0x80) == 0x80 ? (b3 & 0x7F) + 0x80 : b3);

        // Bytes are combined big-endian, and widening to long keeps values of 2^31 and above
        // positive.
        return ((long) i0 << 24) + ((long) i1 << 16) + ((long) i2 << 8) + (long) i3;
    }

    private long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset) - OFFSET_1900_TO_1970;
        long fraction = read32(buffer, offset + 4);
        // The 32-bit fraction counts units of 1/2^32 second. For example, 0x80000000 gives
        // 0x80000000 * 1000 / 0x100000000 = 500 ms.
        return seconds * 1000L + fraction * 1000L / 0x100000000L;
    }

    private void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;

        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        // The conversion runs the other way here: 500 ms becomes 0x80000000, which is written as
        // the bytes 0x80, 0x00, 0x00.
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        // The lowest byte is filled with a random value in place of the fraction's low byte.
        buffer[offset++] = (byte) (Math.random() * 255.0D);
    }

    /**
     * Single-host variant: it makes one request with a 5 second timeout and delivers only the
     * string form. On failure, only onError is called.
     */
    private static void getDate(TimeZone timeZone, Listener listener) {
        new Thread(() -> {
            SNTPClient client = new SNTPClient(listener);
            if (client.requestTime("time.google.com", 5000)) {
                long time = client.getNtpTime();
                Locale locale = Locale.getDefault();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
                sdf.setTimeZone(timeZone);
                String ntpTime = sdf.format(time);
                Log.d(TAG, "getDate: " + ntpTime);
                Log.d(TAG, "getDate: " + timeZone.getID());
                listener.onTimeReceived(ntpTime);
            }
        }).start();
    }

    public static void getDate(Listener listener) {
        // Formatting uses this fixed zone whatever the device default is, so the output carries an
        // offset such as +0300.
        TimeZone timeZone = TimeZone.getTimeZone("Europe/Istanbul");

        String[] hosts = new String[] { "0.tr.pool.ntp.org", "1.tr.pool.ntp.org", "2.tr.pool.ntp.org", "3.tr.pool.ntp.org" };

        new Thread(() -> {
            SNTPClient client = new SNTPClient(listener);

            // Hosts are tried in order, each failure triggers onError before the next attempt, and
            // the loop stops after the first success. If every host fails, no time callback runs.
            for (String host : hosts) {
                if (client.requestTime(host, 5000)) {
                    long time = client.getNtpTime();
                    Locale locale = Locale.getDefault();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
                    sdf.setTimeZone(timeZone);
                    String ntpTime = sdf.format(time);
                    Log.d(TAG, "getDate: " + ntpTime);
                    Log.d(TAG, "getDate: " + timeZone.getID());
                    // Callbacks run on this worker thread, so a listener that touches the UI must
                    // hand off to the main thread.
                    listener.onTimeReceived(ntpTime);

                    try {
                        // Parsing the formatted string back drops the milliseconds, so the Date is
                        // truncated to whole seconds.
                        Date date = sdf.parse(ntpTime);
                        if (date != null) {
                            listener.onTimeReceived(date);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    break;
                }
            }
        }).start();
    }

    /**
     * Receives the outcome of getDate. onError may fire several times in one call, once for each
     * failing host.
     */
    public interface Listener {
        void onError(Exception e);

        void onTimeReceived(String time);

        void onTimeReceived(Date date);
    }
}
