/*
 * Supplies fixed lookup data and no behaviour: int arrays of attribute identifiers, and int
 * constants that give positions inside such arrays, so a reader takes array[index], or reads slot
 * index of a result laid out in that array's order. Every member is public, static and final, and
 * the class holds no other state. Nothing here links a particular constant to a particular array.
 * Each index is therefore valid only against the array it was written for, and only below that
 * array's length.
 */
package app.resources;

// Styleable attribute arrays and the index constants into them.
public final class ResourceIds {
    /**
     * Each int here is a compile-time constant, so the Java compiler copies the literal into every
     * class that reads it. Changing a value without recompiling those classes leaves them using
     * the old number. Reading such a constant also does not, by itself, start this class's static
     * initialisation.
     */
    public static final int resIdA0 = 15;
    /**
     * The 1-suffixed names from resIda1 = 10 up through resIdz1 = 35 continue here at 36. The run
     * then climbs one per letter to resIdE1 = 41, except for the gap noted at resIdC1.
     */
    public static final int resIdA1 = 36;
    /**
     * The 3-suffixed constants form several separate runs that each restart at 0 or 1, for example
     * A3 to D3 giving 0 to 3 and P3 to Y3 giving 0 to 9. A shared suffix does not mean a shared
     * array, and equal values in different runs are unrelated positions.
     */
    public static final int resIdA3 = 0;
    /**
     * Continues the run begun by resIdx5, resIdy5 and resIdz5 (0, 1, 2), which goes on to resIdG5
     * = 9. That run spans ten consecutive positions with no gap, and lower-case names precede
     * upper-case ones in it.
     */
    public static final int resIdA5 = 3;
    /**
     * Continues the 6-suffixed run from resIdk6 = 0 through resIdz6 = 15 and on to resIdK6 = 26,
     * covering 0 to 26 without a gap, which is 27 positions. resIdListF and resIdListj6 both have
     * exactly 27 entries, so a matching length alone cannot show which array a run is used with.
     */
    public static final int resIdA6 = 16;
    /**
     * Part of the longest run: resIda7 and resIdc7 are both 0, resIdd7 to resIdz7 give 1 to 23,
     * resIdA7 to resIdZ7 give 24 to 49, and resIda8 to resIdv8 give 50 to 73. Its top value, 73,
     * equals the last valid index of resIdListb7, which holds 74 entries.
     */
    public static final int resIdA7 = 24;
    /**
     * Equal to resIdA6 and resIdW. Equal ints here imply no link between the names, because each
     * is only a position and has meaning only against the array it is used with.
     */
    public static final int resIdB0 = 16;
    public static final int resIdB1 = 37;
    /**
     * Starts a three-constant run: B2, C2 and D2 are 0, 1 and 2. The same suffix restarts at 0 for
     * X2, d2, g2 and w2, so each value must be read from its literal, not inferred from the
     * letter.
     */
    public static final int resIdB2 = 0;
    public static final int resIdB3 = 1;
    /**
     * The 4-suffixed constants restart at 0 at B4, F4, J4, O4, a4, l4 and y4. In the a4 run,
     * resIdh4 is 7 and resIdi4 is 11, so positions 8 to 10 have no name there.
     */
    public static final int resIdB4 = 0;
    public static final int resIdB5 = 4;
    public static final int resIdB6 = 17;
    public static final int resIdB7 = 25;
    public static final int resIdC0 = 17;
    /**
     * Position 38 has no constant in the run from resIda1 = 10 to resIdE1 = 41. resIdB1 is 37 and
     * this is 39, so adding one to the neighbour does not give this slot.
     */
    public static final int resIdC1 = 39;
    public static final int resIdC2 = 1;
    public static final int resIdC3 = 2;
    public static final int resIdC4 = 1;
    public static final int resIdC5 = 5;
    public static final int resIdC6 = 18;
    public static final int resIdC7 = 26;
    public static final int resIdD0 = 18;
    public static final int resIdD1 = 40;
    public static final int resIdD2 = 2;
    public static final int resIdD3 = 3;
    public static final int resIdD5 = 6;
    public static final int resIdD6 = 19;
    public static final int resIdD7 = 27;
    public static final int resIdE0 = 19;
    public static final int resIdE1 = 41;
    public static final int resIdE5 = 7;
    public static final int resIdE6 = 20;
    public static final int resIdE7 = 28;
    public static final int resIdF0 = 20;
    /**
     * This run restarts at 1 rather than continuing from resIdD3 = 3. It reaches resIdN3 = 10,
     * with 6 skipped between resIdJ3 = 5 and resIdK3 = 7.
     */
    public static final int resIdF3 = 1;
    public static final int resIdF4 = 0;
    public static final int resIdF5 = 8;
    public static final int resIdF6 = 21;
    public static final int resIdF7 = 29;
    /**
     * Begins the run of single-letter suffixes G through Z, which covers 0 to 19 in order with no
     * gap. The names l through t, and w through y, form two further runs that each restart at 0.
     */
    public static final int resIdG = 0;
    public static final int resIdG0 = 21;
    public static final int resIdG3 = 2;
    public static final int resIdG4 = 1;
    public static final int resIdG5 = 9;
    public static final int resIdG6 = 22;
    public static final int resIdG7 = 30;
    public static final int resIdH = 1;
    /**
     * Comes after resIdG0 = 21 but holds 23, so position 22 has no name in the run that starts at
     * resIdl0 = 0. resIdG0 plus one is therefore not this constant.
     */
    public static final int resIdH0 = 23;
    public static final int resIdH3 = 3;
    public static final int resIdH4 = 2;
    public static final int resIdH6 = 23;
    public static final int resIdH7 = 31;
    public static final int resIdI = 2;
    /**
     * Starts a two-constant run with resIdJ1 = 1. resIdL1, resIdM1 and resIdN1 then restart at 0
     * for a separate run of three.
     */
    public static final int resIdI1 = 0;
    public static final int resIdI3 = 4;
    public static final int resIdI6 = 24;
    public static final int resIdI7 = 32;
    public static final int resIdJ = 3;
    public static final int resIdJ1 = 1;
    public static final int resIdJ3 = 5;
    public static final int resIdJ4 = 0;
    public static final int resIdJ5 = 2;
    public static final int resIdJ6 = 25;
    public static final int resIdJ7 = 33;
    public static final int resIdK = 4;
    public static final int resIdK3 = 7;
    public static final int resIdK4 = 1;
    public static final int resIdK5 = 3;
    public static final int resIdK6 = 26;
    public static final int resIdK7 = 34;
    public static final int resIdL = 5;
    public static final int resIdL0 = 3;
    public static final int resIdL1 = 0;
    public static final int resIdL3 = 8;
    public static final int resIdL4 = 2;
    public static final int resIdL5 = 4;
    public static final int resIdL7 = 35;
    public static final int resIdM = 6;
    public static final int resIdM1 = 1;
    public static final int resIdM3 = 9;
    public static final int resIdM5 = 5;
    /**
     * Begins a run that climbs one per letter to resIdW6 = 10. After that come resIdX6 = 12 and
     * resIdY6 = 14, so this run names no position 11 or 13.
     */
    public static final int resIdM6 = 0;
    public static final int resIdM7 = 36;
    public static final int resIdN = 7;
    /**
     * resIdN0 and resIdQ0 are both 0, and the run continued by resIdR0 to resIdZ0 ends at 9. The
     * lower-case resIda0 to resIdg0 hold 20 to 26 rather than continuing at 10.
     */
    public static final int resIdN0 = 0;
    public static final int resIdN1 = 2;
    public static final int resIdN3 = 10;
    public static final int resIdN5 = 6;
    public static final int resIdN6 = 1;
    public static final int resIdN7 = 37;
    public static final int resIdO = 8;
    public static final int resIdO4 = 0;
    public static final int resIdO6 = 2;
    public static final int resIdO7 = 38;
    public static final int resIdP = 9;
    public static final int resIdP3 = 0;
    public static final int resIdP4 = 1;
    public static final int resIdP6 = 3;
    public static final int resIdP7 = 39;
    public static final int resIdQ = 10;
    public static final int resIdQ0 = 0;
    public static final int resIdQ3 = 1;
    public static final int resIdQ4 = 2;
    public static final int resIdQ6 = 4;
    public static final int resIdQ7 = 40;
    public static final int resIdR = 11;
    public static final int resIdR0 = 1;
    public static final int resIdR3 = 2;
    public static final int resIdR4 = 3;
    /**
     * Starts the run R5 to Z5, which gives 0 to 8 without gaps. resIdm5, resIdq5 and resIdt5 are
     * each a lone 0 outside any longer run.
     */
    public static final int resIdR5 = 0;
    public static final int resIdR6 = 5;
    public static final int resIdR7 = 41;
    public static final int resIdS = 12;
    public static final int resIdS0 = 2;
    public static final int resIdS3 = 3;
    public static final int resIdS4 = 4;
    public static final int resIdS5 = 1;
    public static final int resIdS6 = 6;
    public static final int resIdS7 = 42;
    public static final int resIdT = 13;
    public static final int resIdT0 = 3;
    public static final int resIdT3 = 4;
    public static final int resIdT5 = 2;
    public static final int resIdT6 = 7;
    public static final int resIdT7 = 43;
    public static final int resIdU = 14;
    public static final int resIdU0 = 4;
    public static final int resIdU3 = 5;
    public static final int resIdU5 = 3;
    public static final int resIdU6 = 8;
    public static final int resIdU7 = 44;
    public static final int resIdV = 15;
    public static final int resIdV0 = 5;
    public static final int resIdV3 = 6;
    public static final int resIdV5 = 4;
    public static final int resIdV6 = 9;
    public static final int resIdV7 = 45;
    public static final int resIdW = 16;
    public static final int resIdW0 = 6;
    public static final int resIdW3 = 7;
    public static final int resIdW5 = 5;
    public static final int resIdW6 = 10;
    public static final int resIdW7 = 46;
    public static final int resIdX = 17;
    public static final int resIdX0 = 7;
    public static final int resIdX2 = 0;
    public static final int resIdX3 = 8;
    public static final int resIdX5 = 6;
    public static final int resIdX6 = 12;
    public static final int resIdX7 = 47;
    public static final int resIdY = 18;
    public static final int resIdY0 = 8;
    public static final int resIdY2 = 1;
    public static final int resIdY3 = 9;
    public static final int resIdY5 = 7;
    public static final int resIdY6 = 14;
    public static final int resIdY7 = 48;
    public static final int resIdZ = 19;
    public static final int resIdZ0 = 9;
    public static final int resIdZ2 = 2;
    public static final int resIdZ5 = 8;
    public static final int resIdZ7 = 49;
    public static final int resIda0 = 20;
    public static final int resIda1 = 10;
    public static final int resIda3 = 3;
    public static final int resIda4 = 0;
    public static final int resIda6 = 9;
    /**
     * Shares its value with resIdc7, so with any single array the two names select the same entry.
     */
    public static final int resIda7 = 0;
    public static final int resIda8 = 50;
    public static final int resIdb0 = 21;
    public static final int resIdb1 = 11;
    public static final int resIdb3 = 4;
    public static final int resIdb4 = 1;
    public static final int resIdb8 = 51;
    public static final int resIdc0 = 22;
    public static final int resIdc1 = 12;
    public static final int resIdc3 = 5;
    public static final int resIdc4 = 2;
    public static final int resIdc7 = 0;
    public static final int resIdc8 = 52;
    public static final int resIdd0 = 23;
    public static final int resIdd1 = 13;
    public static final int resIdd2 = 0;
    public static final int resIdd3 = 6;
    public static final int resIdd4 = 3;
    public static final int resIdd7 = 1;
    public static final int resIdd8 = 53;
    public static final int resIde0 = 24;
    public static final int resIde1 = 14;
    public static final int resIde2 = 1;
    public static final int resIde4 = 4;
    public static final int resIde7 = 2;
    public static final int resIde8 = 54;
    public static final int resIdf0 = 25;
    public static final int resIdf1 = 15;
    public static final int resIdf3 = 0;
    public static final int resIdf4 = 5;
    public static final int resIdf7 = 3;
    public static final int resIdf8 = 55;
    public static final int resIdg0 = 26;
    public static final int resIdg1 = 16;
    public static final int resIdg2 = 0;
    public static final int resIdg3 = 1;
    public static final int resIdg4 = 6;
    public static final int resIdg7 = 4;
    public static final int resIdg8 = 56;
    public static final int resIdh1 = 17;
    public static final int resIdh2 = 1;
    public static final int resIdh3 = 2;
    public static final int resIdh4 = 7;
    public static final int resIdh7 = 5;
    public static final int resIdh8 = 57;
    public static final int resIdi1 = 18;
    public static final int resIdi2 = 2;
    public static final int resIdi3 = 3;
    /**
     * Follows resIdh4 = 7, leaving 8, 9 and 10 unnamed. resIdj4 = 12 closes this run.
     */
    public static final int resIdi4 = 11;
    public static final int resIdi7 = 6;
    public static final int resIdi8 = 58;
    public static final int resIdj1 = 19;
    public static final int resIdj2 = 3;
    public static final int resIdj3 = 4;
    public static final int resIdj4 = 12;
    public static final int resIdj7 = 7;
    public static final int resIdj8 = 59;
    public static final int resIdk1 = 20;
    public static final int resIdk2 = 4;
    public static final int resIdk3 = 5;
    public static final int resIdk6 = 0;
    public static final int resIdk7 = 8;
    public static final int resIdk8 = 60;
    public static final int resIdl = 0;
    public static final int resIdl0 = 0;
    public static final int resIdl1 = 21;
    public static final int resIdl2 = 5;
    public static final int resIdl3 = 6;
    public static final int resIdl4 = 0;
    public static final int resIdl6 = 1;
    public static final int resIdl7 = 9;
    public static final int resIdl8 = 61;
    public static final int resIdm = 1;
    public static final int resIdm0 = 1;
    public static final int resIdm1 = 22;
    public static final int resIdm2 = 6;
    public static final int resIdm3 = 7;
    public static final int resIdm4 = 1;
    public static final int resIdm5 = 0;
    public static final int resIdm6 = 2;
    public static final int resIdm7 = 10;
    /**
     * Follows resIdl8 = 61 but is 64, leaving 62 and 63 without names in the run that ends at
     * resIdv8 = 73.
     */
    public static final int resIdm8 = 64;
    public static final int resIdn = 2;
    public static final int resIdn0 = 2;
    public static final int resIdn1 = 23;
    public static final int resIdn2 = 7;
    public static final int resIdn3 = 8;
    public static final int resIdn4 = 2;
    public static final int resIdn6 = 3;
    public static final int resIdn7 = 11;
    public static final int resIdn8 = 65;
    public static final int resIdo = 3;
    public static final int resIdo0 = 3;
    public static final int resIdo1 = 24;
    public static final int resIdo2 = 8;
    public static final int resIdo3 = 9;
    public static final int resIdo4 = 3;
    public static final int resIdo6 = 4;
    public static final int resIdo7 = 12;
    public static final int resIdo8 = 66;
    public static final int resIdp = 4;
    public static final int resIdp0 = 4;
    public static final int resIdp1 = 25;
    public static final int resIdp2 = 9;
    public static final int resIdp3 = 10;
    public static final int resIdp4 = 4;
    public static final int resIdp6 = 5;
    public static final int resIdp7 = 13;
    public static final int resIdp8 = 67;
    public static final int resIdq = 5;
    public static final int resIdq0 = 5;
    public static final int resIdq1 = 26;
    public static final int resIdq2 = 10;
    public static final int resIdq3 = 11;
    /**
     * Follows resIdp4 = 4, leaving 5 unnamed in the run from resIdl4 = 0 to resIdu4 = 10.
     */
    public static final int resIdq4 = 6;
    public static final int resIdq5 = 0;
    public static final int resIdq6 = 6;
    public static final int resIdq7 = 14;
    public static final int resIdq8 = 68;
    public static final int resIdr = 6;
    public static final int resIdr0 = 6;
    public static final int resIdr1 = 27;
    public static final int resIdr2 = 11;
    public static final int resIdr3 = 12;
    public static final int resIdr4 = 7;
    public static final int resIdr6 = 7;
    public static final int resIdr7 = 15;
    public static final int resIdr8 = 69;
    public static final int resIds = 7;
    public static final int resIds0 = 7;
    public static final int resIds1 = 28;
    public static final int resIds2 = 12;
    public static final int resIds3 = 13;
    public static final int resIds4 = 8;
    public static final int resIds6 = 8;
    public static final int resIds7 = 16;
    public static final int resIds8 = 70;
    public static final int resIdt = 8;
    public static final int resIdt0 = 8;
    public static final int resIdt1 = 29;
    /**
     * Skips 13 and 14 after resIds2 = 12 in the run that began at resIdg2 = 0. resIdu2 = 16 ends
     * that run.
     */
    public static final int resIdt2 = 15;
    public static final int resIdt3 = 14;
    public static final int resIdt4 = 9;
    public static final int resIdt5 = 0;
    public static final int resIdt6 = 9;
    public static final int resIdt7 = 17;
    public static final int resIdt8 = 71;
    public static final int resIdu0 = 9;
    public static final int resIdu1 = 30;
    public static final int resIdu2 = 16;
    public static final int resIdu3 = 15;
    public static final int resIdu4 = 10;
    public static final int resIdu6 = 10;
    public static final int resIdu7 = 18;
    public static final int resIdu8 = 72;
    public static final int resIdv0 = 10;
    public static final int resIdv1 = 31;
    public static final int resIdv3 = 16;
    public static final int resIdv6 = 11;
    public static final int resIdv7 = 19;
    public static final int resIdv8 = 73;
    public static final int resIdw = 0;
    public static final int resIdw0 = 11;
    public static final int resIdw1 = 32;
    public static final int resIdw2 = 0;
    /**
     * Skips 17 and 18 after resIdv3 = 16. The run from resIdf3 = 0 ends at resIdy3 = 21.
     */
    public static final int resIdw3 = 19;
    public static final int resIdw6 = 12;
    public static final int resIdw7 = 20;
    public static final int resIdx = 1;
    public static final int resIdx0 = 12;
    public static final int resIdx1 = 33;
    public static final int resIdx3 = 20;
    public static final int resIdx5 = 0;
    public static final int resIdx6 = 13;
    public static final int resIdx7 = 21;
    public static final int resIdx8 = 0;
    public static final int resIdy = 2;
    public static final int resIdy0 = 13;
    public static final int resIdy1 = 34;
    public static final int resIdy3 = 21;
    public static final int resIdy4 = 0;
    public static final int resIdy5 = 1;
    public static final int resIdy6 = 14;
    public static final int resIdy7 = 22;
    public static final int resIdy8 = 1;
    public static final int resIdz0 = 14;
    public static final int resIdz1 = 35;
    public static final int resIdz4 = 1;
    public static final int resIdz5 = 2;
    public static final int resIdz6 = 15;
    public static final int resIdz7 = 23;
    public static final int resIdz8 = 2;
    /**
     * Unlike the ints above, array fields are not constant variables. The first read of any of
     * them runs this class's static initialiser, which builds every array at once. The same array
     * object is handed to every reader, so an element write through one reference is visible
     * through all. This one holds 29 entries, valid indices 0 to 28.
     */
    public static final int[] resIdLista = {2130968650, 2130968657, 2130968658, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968963, 2130968985, 2130968986, 2130969018, 2130969136, 2130969144, 2130969150, 2130969151, 2130969155, 2130969176, 2130969199, 2130969324, 2130969455, 2130969505, 2130969512, 2130969513, 2130969633, 2130969637, 2130969775, 2130969789};
    /**
     * A one-entry array whose value also opens resIdListX1, resIdListR2 and resIdListf5. Only
     * index 0 is valid here.
     */
    public static final int[] resIdListb = {16842931};
    public static final int[] resIdListc = {16843071};
    /**
     * Has length 0: a loop over it runs no iterations, and any index at all throws
     * ArrayIndexOutOfBoundsException. resIdListz is a separate empty array, so the two compare
     * unequal with == even though Arrays.equals reports them equal.
     */
    public static final int[] resIdListd = new int[0];
    /**
     * Shares its first and last values with resIdLista, but at different positions. 2130969789 is
     * index 5 here and index 28 there, so an index taken from one cannot be reused for the other.
     */
    public static final int[] resIdliste = {2130968650, 2130968657, 2130968820, 2130969136, 2130969637, 2130969789};
    public static final int[] resIdListf = {2130969045, 2130969183};
    public static final int[] resIdListg = {16842994, 2130968725, 2130968728, 2130969313, 2130969314, 2130969451, 2130969577, 2130969585};
    /**
     * Holds the same six values, in the same order, as resIdListd6. The two are distinct objects:
     * == is false while Arrays.equals is true, and an index valid in one selects the same value in
     * the other.
     */
    public static final int[] resIdListh = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is index 1 here, index 0 of resIdListj and the only entry of resIdliste6. 16842960
     * at index 0 also opens resIdListc6, resIdListD8 and resIdListI8.
     */
    public static final int[] resIdListi = {16842960, 16843161};
    public static final int[] resIdListj = {16843161, 16843849, 16843850, 16843851};
    public static final int[] resIdListk = {16842964, 16843919, 16844096, 2130969018, 2130969046, 2130969302, 2130969303, 2130969304, 2130969623};
    public static final int[] resIdListu = {2130969614, 2130969615, 2130969619, 2130969620};
    public static final int[] resIdListv = {2130969298, 2130969299, 2130969300};
    public static final int[] resIdListz = new int[0];
    public static final int[] resIdListA = {16843033, 2130969603, 2130969772, 2130969773};
    public static final int[] resIdListB = {16843074, 2130969766, 2130969767, 2130969768};
    public static final int[] resIdListC = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] resIdListD = {16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968998, 2130968999, 2130969000, 2130969001, 2130969003, 2130969004, 2130969005, 2130969006, 2130969022, 2130969078, 2130969114, 2130969123, 2130969227, 2130969306, 2130969680, 2130969735};
    /**
     * Holds 127 entries, so valid indices run 0 to 126. That range is wider than any index
     * constant in the class, whose largest value is 73.
     */
    public static final int[] resIdListE = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615, 2130968620, 2130968621, 2130968622, 2130968623, 2130968641, 2130968698, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968730, 2130968731, 2130968758, 2130968769, 2130968833, 2130968834, 2130968835, 2130968837, 2130968838, 2130968839, 2130968840, 2130968865, 2130968867, 2130968889, 2130968932, 2130968982, 2130968983, 2130968984, 2130968988, 2130968993, 2130969011, 2130969012, 2130969015, 2130969016, 2130969017, 2130969150, 2130969170, 2130969309, 2130969310, 2130969311, 2130969312, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969482, 2130969483, 2130969484, 2130969504, 2130969506, 2130969520, 2130969522, 2130969523, 2130969524, 2130969549, 2130969550, 2130969551, 2130969552, 2130969595, 2130969596, 2130969644, 2130969703, 2130969705, 2130969706, 2130969707, 2130969709, 2130969710, 2130969711, 2130969712, 2130969723, 2130969724, 2130969792, 2130969793, 2130969795, 2130969796, 2130969834, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857};
    /**
     * Holds 27 entries, the same count as resIdListj6, though the two share no values.
     */
    public static final int[] resIdListF = {2130968639, 2130968651, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130969152, 2130969153, 2130969226, 2130969382, 2130969386, 2130969461, 2130969463, 2130969832, 2130969833};
    public static final int[] resIdListh0 = {16843065, 2130969141, 2130969177, 2130969182, 2130969395, 2130969569, 2130969571, 2130969804, 2130969807, 2130969814};
    public static final int[] resIdListi0 = {2130968619, 2130968659, 2130969018, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969145, 2130969391, 2130969454, 2130969474, 2130969476, 2130969477, 2130969534};
    public static final int[] resIdListj0 = {16843072, 2130968907, 2130969193, 2130969556, 2130969564};
    public static final int[] resIdListk0 = {16843039, 16843040, 16843840, 2130968659, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968690, 2130968691, 2130968692, 2130968693, 2130969130, 2130969329, 2130969330, 2130969331, 2130969474, 2130969476, 2130969477, 2130969481, 2130969556, 2130969564, 2130969568};
    public static final int[] resIdListI0 = {2130968624};
    public static final int[] resIdListJ0 = {2130969519, 2130969567};
    public static final int[] resIdListK0 = {16843071, 16843072, 2130968734, 2130968735, 2130968736, 2130968738, 2130968739, 2130968740, 2130968923, 2130968924, 2130968926, 2130968927, 2130968929};
    public static final int[] resIdListM0 = {2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752};
    public static final int[] resIdListO0 = {16843016, 2130968755, 2130968756, 2130968757};
    public static final int[] resIdListP0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968761, 2130968762, 2130968766, 2130968767, 2130968770, 2130968771, 2130968772, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968785, 2130968786, 2130968787, 2130968789, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130969034, 2130969142, 2130969157, 2130969162, 2130969536, 2130969556, 2130969564, 2130969574, 2130969725, 2130969740};
    public static final int[] resIdListF1 = {2130968760, 2130968781, 2130968782, 2130968783, 2130969553, 2130969586, 2130969587};
    public static final int[] resIdListG1 = {2130969178, 2130969180, 2130969181};
    public static final int[] resIdListH1 = {2130968809, 2130968812};
    /**
     * 2130969360 sits at index 1 here and is the only entry of resIdListl5, where it is index 0.
     */
    public static final int[] resIdListK1 = {2130968810, 2130969360, 2130969554};
    public static final int[] resIdListO1 = {2130968824, 2130968825, 2130968826, 2130968930, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969063, 2130969125, 2130969385, 2130969543, 2130969545, 2130969624, 2130969775, 2130969777, 2130969778, 2130969785, 2130969788, 2130969791};
    public static final int[] resIdListP1 = {2130969236, 2130969237};
    public static final int[] resIdListQ1 = {16843173, 16843551, 16844359, 2130968625, 2130969222};
    public static final int[] resIdListR1 = {16843015, 2130968722, 2130968732, 2130968733};
    /**
     * Shares a long block of identifiers with resIdListT1, resIdListV1 and resIdListP2, but the
     * blocks differ. resIdListV1 lacks 2130969256 and 2130969279, which resIdListT1 has, so every
     * later shared value sits at a different position in each array.
     */
    public static final int[] resIdListS1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968631, 2130968679, 2130968680, 2130968681, 2130968754, 2130968912, 2130968913, 2130968997, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969132, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969296, 2130969301, 2130969445, 2130969446, 2130969490, 2130969497, 2130969502, 2130969514, 2130969515, 2130969516, 2130969817, 2130969819, 2130969821, 2130969839};
    public static final int[] resIdListT1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968679, 2130968680, 2130968681, 2130968754, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968909, 2130968912, 2130968913, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969132, 2130969230, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969296, 2130969297, 2130969301};
    public static final int[] resIdListU1 = {2130968915, 2130969501};
    public static final int[] resIdListV1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968631, 2130968679, 2130968680, 2130968681, 2130968754, 2130968908, 2130968912, 2130968913, 2130968978, 2130968997, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969132, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969280, 2130969281, 2130969282, 2130969283, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969296, 2130969301, 2130969445, 2130969446, 2130969490, 2130969497, 2130969502, 2130969516, 2130969819, 2130969821};
    public static final int[] resIdListW1 = {2130969221, 2130969622};
    public static final int[] resIdListX1 = {16842931, 2130969233, 2130969234, 2130969235, 2130969284, 2130969294, 2130969295};
    public static final int[] resIdListY1 = {2130968638, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968964, 2130968965, 2130968966, 2130969393};
    public static final int[] resIdListZ1 = {2130968636, 2130968637, 2130968678, 2130968832, 2130969002, 2130969129, 2130969594, 2130969747};
    /**
     * Its single value also appears at index 2 of resIdListi0 and index 4 of resIdListf2. The
     * position depends on the array it is looked up in.
     */
    public static final int[] resIdLista2 = {2130969018};
    public static final int[] resIdListb2 = {2130968823, 2130969018, 2130969056, 2130969057, 2130969142, 2130969574, 2130969578};
    public static final int[] resIdListc2 = {2130968682, 2130968683};
    public static final int[] resIdListf2 = {16842766, 2130968659, 2130968660, 2130968697, 2130969018, 2130969034, 2130969071, 2130969072, 2130969142, 2130969154, 2130969384, 2130969511, 2130969536, 2130969556, 2130969564, 2130969574, 2130969828};
    /**
     * Matches the first entry of resIdListc2, so index 0 gives the same value in both. Index 1
     * exists only in resIdListc2.
     */
    public static final int[] resIdListv2 = {2130968682};
    public static final int[] resIdListx2 = {2130969210, 2130969307};
    public static final int[] resIdListy2 = {2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121};
    public static final int[] resIdListz2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969113, 2130969122, 2130969123, 2130969124, 2130969826};
    public static final int[] resIdListA2 = {16843017, 16843264, 2130969127};
    /**
     * resIdListF2 is this array without its middle entry. 16842961 is therefore index 2 here but
     * index 1 there, while 16842755 is index 0 in both.
     */
    public static final int[] resIdListE2 = {16842755, 16842960, 16842961};
    public static final int[] resIdListF2 = {16842755, 16842961};
    public static final int[] resIdListG2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] resIdListH2 = {16843173, 16844052};
    public static final int[] resIdListI2 = {2130968627, 2130968694, 2130968716, 2130968931, 2130968952, 2130969171, 2130969172, 2130969173, 2130969174, 2130969472, 2130969538, 2130969539, 2130969540, 2130969841};
    public static final int[] resIdListJ2 = {2130969329, 2130969330, 2130969331, 2130969474, 2130969476, 2130969477, 2130969479, 2130969481};
    public static final int[] resIdListK2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968956, 2130969128, 2130969445, 2130969447, 2130969817, 2130969819, 2130969821};
    /**
     * Same length (21) as resIdListN2, with identical first 16 entries. The last five differ: this
     * one ends 2130969843 to 2130969847 and resIdListN2 ends 2130969842 to 2130969846. Indices 0
     * to 15 select equal values in both, and 16 to 20 do not.
     */
    public static final int[] resIdListL2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968956, 2130969128, 2130969445, 2130969447, 2130969819, 2130969821, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847};
    public static final int[] resIdListM2 = {2130968956, 2130968997, 2130969128, 2130969219, 2130969447, 2130969490, 2130969492, 2130969493, 2130969494, 2130969495, 2130969588, 2130969819};
    public static final int[] resIdListN2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968956, 2130969128, 2130969445, 2130969447, 2130969819, 2130969821, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846};
    public static final int[] resIdListO2 = {2130969128, 2130969447, 2130969448, 2130969449, 2130969464, 2130969466, 2130969467, 2130969823, 2130969824, 2130969825, 2130969836, 2130969837, 2130969838};
    public static final int[] resIdListP2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968679, 2130968680, 2130968681, 2130968754, 2130968912, 2130968913, 2130969132, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969296, 2130969301, 2130969383, 2130969388, 2130969394, 2130969398};
    public static final int[] resIdListQ2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968986, 2130968991, 2130969389, 2130969572};
    public static final int[] resIdListR2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] resIdListS2 = {2130969175, 2130969179, 2130969813};
    public static final int[] resIdListT2 = {16843436, 16843437};
    public static final int[] resIdListU2 = {2130968652, 2130968653, 2130968654, 2130968655, 2130968659};
    public static final int[] resIdListV2 = {2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337};
    public static final int[] resIdListW2 = {16843296, 16843916, 2130969010, 2130969581, 2130969582, 2130969583, 2130969584};
    public static final int[] resIdListe3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968940, 2130969018, 2130969155, 2130969158, 2130969160, 2130969161, 2130969163, 2130969164, 2130969536, 2130969556, 2130969564, 2130969625, 2130969626, 2130969790};
    public static final int[] resIdListz3 = {16842766, 2130968759, 2130969553, 2130969587};
    public static final int[] resIdListE3 = {16843277, 2130968659, 2130968967, 2130968968, 2130968969, 2130968970, 2130969460, 2130969521, 2130969858, 2130969859, 2130969860};
    public static final int[] resIdListO3 = {16843191, 16843192, 16843193, 16843194, 2130969191, 2130969203, 2130969204, 2130969211, 2130969212, 2130969217};
    public static final int[] resIdListZ3 = {16843237, 2130968737, 2130968761, 2130968763, 2130968764, 2130968765, 2130968766, 2130969536, 2130969556, 2130969564, 2130969616, 2130969625, 2130969626};
    /**
     * Starts with the same two values as resIdListR1, but 2130968732 is index 5 here and index 2
     * there. 2130969830 is index 10 here, index 1 of resIdListx4 and the only entry of
     * resIdListh6.
     */
    public static final int[] resIdListk4 = {16843015, 2130968722, 2130968724, 2130968726, 2130968727, 2130968732, 2130968753, 2130968768, 2130969035, 2130969042, 2130969830};
    public static final int[] resIdListv4 = {2130969617, 2130969618};
    public static final int[] resIdListw4 = {2130968987, 2130968989, 2130968990, 2130968992, 2130969228};
    public static final int[] resIdListx4 = {2130968732, 2130969830};
    /**
     * Both values recur as an adjacent pair in many arrays, at other offsets. For example, in
     * resIdListf2 2130969556 is index 13 and 2130969564 is index 14, whereas here they are 0 and
     * 1.
     */
    public static final int[] resIdListA4 = {2130969556, 2130969564};
    public static final int[] resIdListD4 = {2130969751, 2130969752, 2130969753, 2130969754, 2130969808, 2130969809, 2130969810};
    /**
     * Differs from resIdListI4 only at index 0. Both have length 3 and hold 16844159 and
     * 2130969306 at indices 1 and 2, so those two indices select equal values in either array.
     */
    public static final int[] resIdListE4 = {16843958, 16844159, 2130969306};
    public static final int[] resIdListI4 = {16842804, 16844159, 2130969306};
    public static final int[] resIdListM4 = {2130968659, 2130968811, 2130969220};
    public static final int[] resIdListN4 = {2130969325, 2130969327, 2130969454, 2130969634, 2130969776};
    public static final int[] resIdListT4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] resIdListU4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968916, 2130969163, 2130969164, 2130969462, 2130969570, 2130969798};
    public static final int[] resIdListV4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969510, 2130969627};
    public static final int[] resIdListW4 = {2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404};
    public static final int[] resIdListX4 = {2130968628, 2130968631, 2130968997, 2130969444, 2130969446, 2130969490, 2130969514, 2130969515, 2130969516, 2130969819};
    public static final int[] resIdListY4 = {2130969465, 2130969468};
    public static final int[] resIdListZ4 = {2130968634, 2130968953, 2130969230, 2130969405, 2130969445, 2130969575};
    public static final int[] resIdLista5 = {2130968971, 2130969231};
    public static final int[] resIdListb5 = {2130969676, 2130969677, 2130969678};
    public static final int[] resIdListc5 = {16843093, 16843097, 16843173, 2130969328, 2130969556};
    public static final int[] resIdListd5 = {2130968614, 2130968659, 2130969018, 2130969189, 2130969190, 2130969195, 2130969196, 2130969200, 2130969201, 2130969202, 2130969214, 2130969215, 2130969216, 2130969217, 2130969225, 2130969390};
    public static final int[] resIdliste5 = {2130969135, 2130969198, 2130969392, 2130969474, 2130969479, 2130969481, 2130969556, 2130969564};
    public static final int[] resIdListf5 = {16842931, 16842964, 16842973, 16843039, 2130968700, 2130968989, 2130968990, 2130969008, 2130969018, 2130969135, 2130969190, 2130969192, 2130969194, 2130969195, 2130969196, 2130969197, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969213, 2130969215, 2130969217, 2130969218, 2130969390, 2130969556, 2130969564, 2130969628, 2130969629, 2130969630, 2130969631, 2130969799};
    public static final int[] resIdListg5 = {2130968808, 2130969675};
    public static final int[] resIdListh5 = {2130968640, 2130968994, 2130968995, 2130968996, 2130969305, 2130969379, 2130969387, 2130969450, 2130969458, 2130969470, 2130969537, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969800, 2130969801, 2130969802};
    public static final int[] resIdListi5 = {16843126, 16843465, 2130969471};
    public static final int[] resIdListj5 = {2130969613};
    public static final int[] resIdListk5 = {16842972, 16843551, 2130969272, 2130969445, 2130969839};
    public static final int[] resIdListl5 = {2130969360};
    public static final int[] resIdListn5 = {2130969396, 2130969831};
    public static final int[] resIdListo5 = {2130969473, 2130969480};
    public static final int[] resIdListp5 = {16842948, 16842987, 16842993, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969232, 2130969535, 2130969593, 2130969604};
    public static final int[] resIdListr5 = {2130969184};
    public static final int[] resIdLists5 = {2130968689};
    public static final int[] resIdListu5 = {16842804, 16843087, 16843088, 2130968659, 2130968972, 2130968974, 2130969018, 2130969126, 2130969143, 2130969454, 2130969625, 2130969626, 2130969774};
    public static final int[] resIdListv5 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968629, 2130968630, 2130968642, 2130968649, 2130968659, 2130968813, 2130968906, 2130968973, 2130969131, 2130969135, 2130969143, 2130969165, 2130969229, 2130969517, 2130969518, 2130969546, 2130969547, 2130969548, 2130969632, 2130969641, 2130969829, 2130969840};
    public static final int[] resIdListw5 = {2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945};
    public static final int[] resIdListH5 = {2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130969556, 2130969564, 2130969625, 2130969626};
    public static final int[] resIdListI5 = {16843039, 16843040, 16843840, 2130968659, 2130968684, 2130968934, 2130969556, 2130969564};
    public static final int[] resIdListO5 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969133, 2130969134, 2130969223, 2130969224, 2130969397, 2130969748, 2130969749, 2130969750, 2130969755, 2130969756, 2130969757, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969769, 2130969770, 2130969771, 2130969804, 2130969805, 2130969806, 2130969811, 2130969812, 2130969813};
    public static final int[] resIdListP5 = {2130969590, 2130969591, 2130969592};
    public static final int[] resIdListQ5 = {16843039, 2130968612, 2130968632, 2130968656, 2130968659, 2130968660, 2130969018, 2130969380, 2130969556, 2130969564};
    public static final int[] resIdListb6 = {16842930, 16843126, 16843131, 16843362, 2130969505};
    public static final int[] resIdListc6 = {16842960, 2130968914};
    /**
     * A second array object equal in content to resIdListh. Element writes to one do not show in
     * the other.
     */
    public static final int[] resIdListd6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] resIdliste6 = {16843161};
    public static final int[] resIdListf6 = {2130968975};
    public static final int[] resIdListg6 = {16843044, 16843045, 16843074, 2130969576, 2130969597, 2130969642, 2130969643, 2130969645, 2130969758, 2130969759, 2130969760, 2130969803, 2130969815, 2130969816};
    public static final int[] resIdListh6 = {2130969830};
    public static final int[] resIdListi6 = {16842754, 16842994, 16843087};
    /**
     * Runs from 2130969646 to 2130969674 with three values absent, giving 27 entries. Valid
     * indices are 0 to 26, the same span as the k6 to K6 run of constants.
     */
    public static final int[] resIdListj6 = {2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969669, 2130969670, 2130969672, 2130969673, 2130969674};
    public static final int[] resIdListL6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969114, 2130969123, 2130969680, 2130969735};
    public static final int[] resIdListZ6 = {2130969730};
    /**
     * Holds 74 entries, valid indices 0 to 73. 2130969556 and 2130969564 sit at 62 and 63 here.
     */
    public static final int[] resIdListb7 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968954, 2130968955, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969043, 2130969044, 2130969047, 2130969137, 2130969138, 2130969139, 2130969140, 2130969146, 2130969147, 2130969148, 2130969149, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969498, 2130969499, 2130969500, 2130969507, 2130969508, 2130969509, 2130969556, 2130969564, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969638, 2130969639, 2130969640};
    public static final int[] resIdListw8 = {16842804, 2130969032, 2130969033};
    /**
     * Contains 2130968917 to 2130968922 as resIdLista does, but starting at index 5 instead of 3,
     * because this array has two framework-range values and two others before them.
     */
    public static final int[] resIdListA8 = {16842927, 16843072, 2130968723, 2130968821, 2130968822, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130969324, 2130969326, 2130969381, 2130969390, 2130969452, 2130969453, 2130969505, 2130969633, 2130969635, 2130969636, 2130969775, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969786, 2130969787};
    public static final int[] resIdListB8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968659, 2130969573};
    public static final int[] resIdListC8 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969817};
    public static final int[] resIdListD8 = {16842960, 2130968648, 2130968910, 2130968911, 2130969013, 2130969231, 2130969442, 2130969490, 2130969605, 2130969818, 2130969820};
    public static final int[] resIdListE8 = {2130968914, 2130969530, 2130969531, 2130969532, 2130969533};
    public static final int[] resIdListF8 = {16842752, 16842970, 2130969475, 2130969478, 2130969746};
    public static final int[] resIdListG8 = {16842964, 2130968659, 2130968660};
    /**
     * Its only value also opens resIdListS1, resIdListT1, resIdListV1, resIdListP2 and
     * resIdListp5, and is index 1 of resIdListQ2.
     */
    public static final int[] resIdListH8 = {16842948};
    /**
     * The last field in the class, holding three entries, valid indices 0 to 2. Its first value,
     * 16842960, is index 1 of resIdListS1 and of resIdListE2.
     */
    public static final int[] resIdListI8 = {16842960, 16842994, 16842995};
}
