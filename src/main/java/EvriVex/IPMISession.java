package EvriVex;

/**
 * The IPMI session that a CSession belongs to.
 */
public class IPMISession {
}
