package EvriVex.algo;

/**
 * RC4 cipher with a 128-bit key, the type of a session's encrypt and decrypt state.
 */
public class XRC4_128 {
}
