// Stand-in for the City bean of the JD-style AddressSelector (com.smarttop): one level of an
// address, with its area code and name.
package com.smarttop.library.bean;

public class City {
    public String code;
    public String name;
}
