// Stand-in for the Street bean of the JD-style AddressSelector (com.smarttop): one level of an
// address, with its area code and name.
package com.smarttop.library.bean;

public class Street {
    public String code;
    public String name;
}
