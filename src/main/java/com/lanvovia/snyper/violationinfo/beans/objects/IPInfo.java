package com.lanvovia.snyper.violationinfo.beans.objects;

import java.io.Serializable;
import java.util.Objects;

/**
 * An IP address counted by the location-rarity check. It is a map key: equal addresses are one
 * key, and in JSON the key is the address itself (toString, and the String constructor to read
 * it back).
 */
public class IPInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ipaddress;

    public IPInfo() {
    }

    public IPInfo(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    @Override
    public boolean equals(Object o) {
        // Matches on the exact address string, so two spellings of one address are two keys.
        return this == o || (o instanceof IPInfo && Objects.equals(ipaddress, ((IPInfo) o).ipaddress));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ipaddress);
    }

    @Override
    public String toString() {
        // Must stay the bare address, since the String constructor reads the JSON key back into an
        // IPInfo.
        return ipaddress;
    }
}
