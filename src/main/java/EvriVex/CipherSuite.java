package EvriVex;

/**
 * The cipher suite that a CSession negotiates.
 */
public class CipherSuite {
}
