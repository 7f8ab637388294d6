// Stand-in for the County bean of the JD-style AddressSelector (com.smarttop): one level of an
// address, with its area code and name.
package com.smarttop.library.bean;

public class County {
    public String code;
    public String name;
}
