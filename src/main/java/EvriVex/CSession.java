/*
 * Holds the state of one IPMI session: the target address, authentication data, session and SOL
 * sequence counters, keys and cipher state, and flags describing the managed system. lockout,
 * releaselock and checkbusy share inUse and lastsessiontime under the object's lock.
 * IncreaseSessionSeq advances the two 4-byte little-endian sequence arrays through the private
 * ByteToInt and IntToByte helpers. The SOL sequence is a separate 4-bit counter that skips zero.
 */
package EvriVex;

import EvriVex.algo.XRC4_128;
import EvriVex.algo.XRC4_40;

public class CSession {

    String SIP = null;//SIP:server's ip address
    byte[] AuthType = {0};//Auth
    byte[] SessionID = {0x00, 0x00, 0x00, 0x00};//Session ID
    byte[] SessionSeq = {0x00, 0x00, 0x00, 0x00};
    byte[] ChallengeStringData = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};//challenge data
    byte[] MaxLevel = {0x00};//MaxLevel
    byte[] UserPassword = new byte[16];
    int PasswordLength;

    boolean SessionActivated = false;
    boolean RebootFlag = false;
    byte[] InboundSessionSeq = {0x00, 0x00, 0x00, 0x00};
    boolean inUse = false;
    int Loading = 0xFFFFFFFF;

    public int IPMIVersion = -1;
    /**
     * Also stamped at construction, so checkbusy reports a fresh session busy for its first 10 s
     * even if lockout was never called.
     */
    long lastsessiontime = System.currentTimeMillis();
    EvriVex_2 TopMost;
    IPMISession ipmiSession;
    public byte SOLSeq = 1;
    int SOLLocalPort = 0;
    String userID = "";
    String hostName = "";
    public CipherSuite cipherSuite = new CipherSuite();
    byte[] SIK = null;
    byte[] K1 = null;
    byte[] K2 = null;
    public boolean isPeppercon = false;
    /**
     * Copy of the encrypted payload data, without the auth code.
     */
    byte[] originalEncryptedpayLoadWithoutAuthcode;
    //support IPMI v2.0 Standard GracefulShutdown for OSA
    boolean isSupportStandardGracefulShutdownForOSA = false;
    byte lanType = 0x63;//=99
    byte lanDriver = 0;
    boolean isPowerSupplyFailureReverseForOSA = false;
    public byte[] productID = null;
    boolean noVMAndWebSupported=false;
    boolean isVLANSupported=false;
    boolean isAMI=false;//is AMI's project
    boolean isOSA=false;//is OSA's project
    boolean isATEN=false;//is ATEN's project
    boolean isAMIX9=false;//is AMI X9 Project
    boolean isATEN_ASPD=false;  // is ATEN's ASPD.
    boolean isAMI_ASPD=false;  // is AMI's ASPD.
    boolean isCB3=false;  // is CB3 Project.
    boolean isRemoveChassisIntrusionClearFlag = false;
    public byte bmcManufactory=0x7F;
    public byte bios = 0x7F;
    public byte nic = 0x7F;
    public byte[] guid;
    
    //For encrypting session data
    XRC4_128 xrc4_128_encrypt = null;
    XRC4_40 xrc4_40_encrypt = null;
    int dataOffsetForEncrypt = 0;
    byte []dataOffsetBytes = new byte[4];
    byte []keyRcForEncrypt = null;
    byte []ivForEncrypt = null;
    XRC4_128 xrc4_128_decrypt = null;
    XRC4_40 xrc4_40_decrypt = null;
    int dataOffsetForDecrypt = 0;
    byte []keyRcForDecrypt = null;
    byte []ivForDecrypt = null;

    public synchronized boolean checkbusy() {
        long curtime = System.currentTimeMillis();
        // A session marked by lockout stays busy until releaselock clears inUse, and then until
        // 10 s have passed since lastsessiontime.
        if (inUse) {
            return true;
        } else if (curtime - lastsessiontime >= 10000) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Marks the session in use and restarts the 10 s window that checkbusy measures; returns true
     * in every case.
     */
    public synchronized boolean lockout() {
        inUse = true;
        lastsessiontime = System.currentTimeMillis();
        return (true);
    }

    public synchronized void releaselock() {
        inUse = false;
    }

    /**
     * Does nothing until SessionActivated is set; then both counters rise by one, so {0xFF,0,0,0}
     * becomes {0x00,0x01,0,0}, and all 0xFF bytes wrap to all zero.
     */
    public synchronized void IncreaseSessionSeq() {
        int seq;
        if (SessionActivated == true) {
            seq = ByteToInt(SessionSeq, 0, 4);
            seq = seq + 1;
            IntToByte(SessionSeq, 0, seq);
            int Inboundseq = ByteToInt(InboundSessionSeq, 0, 4);
            Inboundseq = Inboundseq + 1;
            IntToByte(InboundSessionSeq, 0, Inboundseq);
        }
    }

    /**
     * Reads len bytes from offset as a little-endian value, taking the highest byte into the
     * accumulator first; adding 256 undoes sign extension. {0x01,0x02,0,0} gives 2, then (2<<8)+1
     * = 513.
     */
    private int ByteToInt(byte bData[], int offset, int len) {
        int pos = offset + len - 1;
        int out = 0;

        while (pos >= offset) {
            out <<= 8;
            int tmpint = bData[pos];
            if (tmpint < 0) {
                tmpint += 256;
            }
            out += tmpint;
            pos--;
        }
        return out;
    }

    /**
     * Writes intData lowest byte first into bData[offset..offset+3], the layout ByteToInt reads
     * back.
     */
    private void IntToByte(byte bData[], int offset, int intData) {
        bData[offset + 0] = (byte) intData;
        bData[offset + 1] = (byte) (intData >> 8);
        bData[offset + 2] = (byte) (intData >> 16);
        bData[offset + 3] = (byte) (intData >> 24);
    }

    /**
     * Keeps SOLSeq in 1..15: a step that lands on a multiple of 16 steps once more, and the mask
     * keeps the low nibble, so 15 goes to 16, then 17, then 1.
     */
    public void incSOLSeq() {
        SOLSeq++;
        if ((SOLSeq & 0x0F) == 0) {
            SOLSeq++;
        }
        SOLSeq &= 0x0F;
    }

    /**
     * For SOLSeq in 1..15 this returns the value incSOLSeq came from: 1 gives 0, which is replaced
     * by 15.
     */
    public byte getPreviousSOLSeq() {
        byte seq = (byte) (SOLSeq - 1);
        if ((seq & 0x0F) == 0) {
            seq = 0x0F;
        }
        return seq;
    }

}
