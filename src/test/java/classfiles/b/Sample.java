package classfiles.b;

/** Same simple name as classfiles.a.Sample, another package. */
public class Sample {
}
