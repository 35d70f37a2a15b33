/*
 * Unit tests of CSession's busy lock, its four-byte session sequence and its SOL sequence counter.
 * Each test sets up its case by writing CSession's package-visible fields directly, then checks
 * the fields or return values.
 */
package EvriVex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CSessionTest {

    @Test
    void lockoutMarksBusyUntilReleased() {
        CSession session = new CSession();
        // The test relies on pushing lastsessiontime 10000 back to make checkbusy report idle. The
        // same shift after releaselock shows the lock no longer holds.
        session.lastsessiontime -= 10000;
        assertFalse(session.checkbusy());
        assertTrue(session.lockout());
        assertTrue(session.checkbusy());
        session.releaselock();
        session.lastsessiontime -= 10000;
        assertFalse(session.checkbusy());
    }

    @Test
    void sessionSeqAdvancesOnlyWhenActivatedAndWraps() {
        CSession session = new CSession();
        session.SessionSeq = new byte[] {(byte) 0xFF, 0, 0, 0};
        // SessionActivated is still false, so the sequence must stay unchanged.
        session.IncreaseSessionSeq();
        assertArrayEquals(new byte[] {(byte) 0xFF, 0, 0, 0}, session.SessionSeq);

        session.SessionActivated = true;
        session.IncreaseSessionSeq();
        // The first byte wraps FF to 00 and carries into the second, so the lowest byte comes
        // first: FF 00 00 00 becomes 00 01 00 00.
        assertArrayEquals(new byte[] {0x00, 0x01, 0, 0}, session.SessionSeq);
        assertArrayEquals(new byte[] {0x01, 0, 0, 0}, session.InboundSessionSeq);

        session.SessionSeq = new byte[] {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        // All FF wraps to all zero rather than failing.
        session.IncreaseSessionSeq();
        assertArrayEquals(new byte[] {0, 0, 0, 0}, session.SessionSeq);
    }

    @Test
    void solSeqCyclesOneToFifteen() {
        CSession session = new CSession();
        session.SOLSeq = 14;
        // The counter goes 14, 15, then 1, skipping 0, and the previous value of 1 is 15.
        session.incSOLSeq();
        assertEquals(15, session.SOLSeq);
        session.incSOLSeq();
        assertEquals(1, session.SOLSeq);
        assertEquals(15, session.getPreviousSOLSeq());
        session.SOLSeq = 5;
        assertEquals(4, session.getPreviousSOLSeq());
    }
}
