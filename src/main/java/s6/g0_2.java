package s6;

/**
 * A named constant: a name and a number, compared by identity.
 */
public final class g0_2 {
    public final String name;
    public final int number;

    public g0_2(String name, int number) {
        this.name = name;
        this.number = number;
    }
}
