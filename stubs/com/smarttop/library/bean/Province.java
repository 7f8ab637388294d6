// Stand-in for the Province bean of the JD-style AddressSelector (com.smarttop): one level of an
// address, with its area code and name.
package com.smarttop.library.bean;

public class Province {
    public String code;
    public String name;
}
