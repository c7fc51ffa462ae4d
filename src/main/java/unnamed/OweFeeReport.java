/*
 * Holds fifty-four owed-fee amounts as independent double fields, each reached only through its
 * own getter and setter. Each field starts at 0d and keeps the last value passed to its setter. No
 * method adds, compares or derives one amount from another, so studentOweFeeMoney, for instance,
 * is not kept in step with studentGkOweFeeMoney or studentZyOweFeeMoney, and callers must set each
 * one themselves. Since no field depends on another, setters may be called in any order. No
 * constructor is declared, so the implicit no-argument one runs Identity's no-argument constructor
 * and then the 0d initialisers.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;

public class OweFeeReport extends Identity
{
    /**
     * Primitive doubles cannot be null, so every getter returns a number, but a 0.0 result cannot
     * tell an amount never set from one set to zero.
     */
    private double bbzOweFeeMoney = 0d;
    /**
     * examOweFeeMoney, examGkOweFeeMoney and examZyOweFeeMoney are separate stores: setting the Gk
     * one to 10 and the Zy one to 5 leaves the plain one at 0.0.
     */
    private double examGkOweFeeMoney = 0d;
    private double examOweFeeMoney = 0d;
    private double examZyOweFeeMoney = 0d;
    /**
     * gkbbz, and zybbz further down, are stored apart from bbzOweFeeMoney, so writing one never
     * changes the others.
     */
    private double gkbbzOweFeeMoney = 0d;
    /**
     * The gkk block holds twelve fields, a plain, bk and zk amount for each of gkk1 to gkk4, and
     * none is linked to the unprefixed k1 to k4 fields or to the zyk ones.
     */
    private double gkk1OweFeeMoney = 0d;
    private double gkk1bkOweFeeMoney = 0d;
    private double gkk1zkOweFeeMoney = 0d;
    private double gkk2OweFeeMoney = 0d;
    private double gkk2bkOweFeeMoney = 0d;
    private double gkk2zkOweFeeMoney = 0d;
    private double gkk3OweFeeMoney = 0d;
    private double gkk3bkOweFeeMoney = 0d;
    private double gkk3zkOweFeeMoney = 0d;
    private double gkk4OweFeeMoney = 0d;
    private double gkk4bkOweFeeMoney = 0d;
    private double gkk4zkOweFeeMoney = 0d;
    private double gkwbbOweFeeMoney = 0d;
    /**
     * Graduation amounts follow the same Gk, plain and Zy triple as the exam ones, again with no
     * computed link between the three.
     */
    private double graduationGkOweFeeMoney = 0d;
    private double graduationOweFeeMoney = 0d;
    private double graduationZyOweFeeMoney = 0d;
    /**
     * The unprefixed k block mirrors gkk and zyk field for field, twelve amounts from k1 to k4zk.
     */
    private double k1OweFeeMoney = 0d;
    private double k1bkOweFeeMoney = 0d;
    private double k1zkOweFeeMoney = 0d;
    private double k2OweFeeMoney = 0d;
    private double k2bkOweFeeMoney = 0d;
    private double k2zkOweFeeMoney = 0d;
    private double k3OweFeeMoney = 0d;
    private double k3bkOweFeeMoney = 0d;
    private double k3zkOweFeeMoney = 0d;
    private double k4OweFeeMoney = 0d;
    private double k4bkOweFeeMoney = 0d;
    private double k4zkOweFeeMoney = 0d;
    /**
     * Static and final, so it belongs to the class, is shared by every report and is never changed
     * by any setter; its place among the instance fields has no effect on them.
     */
    public static final String STUDENT_OWE_FEE_REPORT_FLAG = "studentOweFeeReport";
    /**
     * Student amounts form another independent Gk, plain and Zy triple.
     */
    private double studentGkOweFeeMoney = 0d;
    private double studentOweFeeMoney = 0d;
    private double studentZyOweFeeMoney = 0d;
    /**
     * Untested amounts are a fourth such triple.
     */
    private double untestedGkOweFeeMoney = 0d;
    private double untestedOweFeeMoney = 0d;
    private double untestedZyOweFeeMoney = 0d;
    /**
     * wbb pairs with gkwbb and zywbb the way bbz pairs with gkbbz and zybbz, each as its own
     * field.
     */
    private double wbbOweFeeMoney = 0d;
    private double zybbzOweFeeMoney = 0d;
    /**
     * The zyk block is the twelve-field counterpart of the gkk block above.
     */
    private double zyk1OweFeeMoney = 0d;
    private double zyk1bkOweFeeMoney = 0d;
    private double zyk1zkOweFeeMoney = 0d;
    private double zyk2OweFeeMoney = 0d;
    private double zyk2bkOweFeeMoney = 0d;
    private double zyk2zkOweFeeMoney = 0d;
    private double zyk3OweFeeMoney = 0d;
    private double zyk3bkOweFeeMoney = 0d;
    private double zyk3zkOweFeeMoney = 0d;
    private double zyk4OweFeeMoney = 0d;
    private double zyk4bkOweFeeMoney = 0d;
    private double zyk4zkOweFeeMoney = 0d;
    private double zywbbOweFeeMoney = 0d;

    /**
     * Each getter returns its field unchanged and has no side effects, so it may be called any
     * number of times in any order; on a fresh report this returns 0.0.
     */
    public double getBbzOweFeeMoney()
    {
        return this.bbzOweFeeMoney;
    }

    /**
     * Each setter overwrites without checks, so negative values, NaN and infinities are stored and
     * returned as given; setting 12.5 then 3.0 leaves 3.0, not 15.5.
     */
    public void setBbzOweFeeMoney(double bbzOweFeeMoney)
    {
        // The parameter shares the field's name, so this. is what sends the value to the field;
        // without it the parameter would be assigned to itself and the field would stay at 0d.
        this.bbzOweFeeMoney = bbzOweFeeMoney;
    }

    public double getExamGkOweFeeMoney()
    {
        return this.examGkOweFeeMoney;
    }

    public void setExamGkOweFeeMoney(double examGkOweFeeMoney)
    {
        this.examGkOweFeeMoney = examGkOweFeeMoney;
    }

    /**
     * Returns only what setExamOweFeeMoney stored, never a sum of the Gk and Zy exam amounts.
     */
    public double getExamOweFeeMoney()
    {
        return this.examOweFeeMoney;
    }

    public void setExamOweFeeMoney(double examOweFeeMoney)
    {
        this.examOweFeeMoney = examOweFeeMoney;
    }

    public double getExamZyOweFeeMoney()
    {
        return this.examZyOweFeeMoney;
    }

    public void setExamZyOweFeeMoney(double examZyOweFeeMoney)
    {
        this.examZyOweFeeMoney = examZyOweFeeMoney;
    }

    public double getGkbbzOweFeeMoney()
    {
        return this.gkbbzOweFeeMoney;
    }

    public void setGkbbzOweFeeMoney(double gkbbzOweFeeMoney)
    {
        this.gkbbzOweFeeMoney = gkbbzOweFeeMoney;
    }

    /**
     * Reads only its own field: after setGkk1OweFeeMoney(100) and setGkk1bkOweFeeMoney(40) this
     * returns 100, and getK1OweFeeMoney still returns 0.0.
     */
    public double getGkk1OweFeeMoney()
    {
        return this.gkk1OweFeeMoney;
    }

    /**
     * Setters return void, so calls cannot be chained and each amount needs its own statement.
     */
    public void setGkk1OweFeeMoney(double gkk1OweFeeMoney)
    {
        this.gkk1OweFeeMoney = gkk1OweFeeMoney;
    }

    public double getGkk1bkOweFeeMoney()
    {
        return this.gkk1bkOweFeeMoney;
    }

    public void setGkk1bkOweFeeMoney(double gkk1bkOweFeeMoney)
    {
        this.gkk1bkOweFeeMoney = gkk1bkOweFeeMoney;
    }

    public double getGkk1zkOweFeeMoney()
    {
        return this.gkk1zkOweFeeMoney;
    }

    public void setGkk1zkOweFeeMoney(double gkk1zkOweFeeMoney)
    {
        this.gkk1zkOweFeeMoney = gkk1zkOweFeeMoney;
    }

    /**
     * The gkk2, gkk3 and gkk4 accessors work exactly like the gkk1 ones, each on its own field.
     */
    public double getGkk2OweFeeMoney()
    {
        return this.gkk2OweFeeMoney;
    }

    public void setGkk2OweFeeMoney(double gkk2OweFeeMoney)
    {
        this.gkk2OweFeeMoney = gkk2OweFeeMoney;
    }

    public double getGkk2bkOweFeeMoney()
    {
        return this.gkk2bkOweFeeMoney;
    }

    public void setGkk2bkOweFeeMoney(double gkk2bkOweFeeMoney)
    {
        this.gkk2bkOweFeeMoney = gkk2bkOweFeeMoney;
    }

    public double getGkk2zkOweFeeMoney()
    {
        return this.gkk2zkOweFeeMoney;
    }

    public void setGkk2zkOweFeeMoney(double gkk2zkOweFeeMoney)
    {
        this.gkk2zkOweFeeMoney = gkk2zkOweFeeMoney;
    }

    public double getGkk3OweFeeMoney()
    {
        return this.gkk3OweFeeMoney;
    }

    public void setGkk3OweFeeMoney(double gkk3OweFeeMoney)
    {
        this.gkk3OweFeeMoney = gkk3OweFeeMoney;
    }

    public double getGkk3bkOweFeeMoney()
    {
        return this.gkk3bkOweFeeMoney;
    }

    public void setGkk3bkOweFeeMoney(double gkk3bkOweFeeMoney)
    {
        this.gkk3bkOweFeeMoney = gkk3bkOweFeeMoney;
    }

    public double getGkk3zkOweFeeMoney()
    {
        return this.gkk3zkOweFeeMoney;
    }

    public void setGkk3zkOweFeeMoney(double gkk3zkOweFeeMoney)
    {
        this.gkk3zkOweFeeMoney = gkk3zkOweFeeMoney;
    }

    public double getGkk4OweFeeMoney()
    {
        return this.gkk4OweFeeMoney;
    }

    public void setGkk4OweFeeMoney(double gkk4OweFeeMoney)
    {
        this.gkk4OweFeeMoney = gkk4OweFeeMoney;
    }

    public double getGkk4bkOweFeeMoney()
    {
        return this.gkk4bkOweFeeMoney;
    }

    public void setGkk4bkOweFeeMoney(double gkk4bkOweFeeMoney)
    {
        this.gkk4bkOweFeeMoney = gkk4bkOweFeeMoney;
    }

    public double getGkk4zkOweFeeMoney()
    {
        return this.gkk4zkOweFeeMoney;
    }

    public void setGkk4zkOweFeeMoney(double gkk4zkOweFeeMoney)
    {
        this.gkk4zkOweFeeMoney = gkk4zkOweFeeMoney;
    }

    public double getGkwbbOweFeeMoney()
    {
        return this.gkwbbOweFeeMoney;
    }

    public void setGkwbbOweFeeMoney(double gkwbbOweFeeMoney)
    {
        this.gkwbbOweFeeMoney = gkwbbOweFeeMoney;
    }

    public double getGraduationGkOweFeeMoney()
    {
        return this.graduationGkOweFeeMoney;
    }

    public void setGraduationGkOweFeeMoney(double graduationGkOweFeeMoney)
    {
        this.graduationGkOweFeeMoney = graduationGkOweFeeMoney;
    }

    /**
     * With only setGraduationGkOweFeeMoney(30) and setGraduationZyOweFeeMoney(20) called, this
     * returns 0.0, not 50.
     */
    public double getGraduationOweFeeMoney()
    {
        return this.graduationOweFeeMoney;
    }

    public void setGraduationOweFeeMoney(double graduationOweFeeMoney)
    {
        this.graduationOweFeeMoney = graduationOweFeeMoney;
    }

    public double getGraduationZyOweFeeMoney()
    {
        return this.graduationZyOweFeeMoney;
    }

    public void setGraduationZyOweFeeMoney(double graduationZyOweFeeMoney)
    {
        this.graduationZyOweFeeMoney = graduationZyOweFeeMoney;
    }

    /**
     * Unprefixed k accessors use fields separate from both gkk and zyk, so setK1OweFeeMoney(8)
     * leaves getGkk1OweFeeMoney and getZyk1OweFeeMoney at their own values.
     */
    public double getK1OweFeeMoney()
    {
        return this.k1OweFeeMoney;
    }

    public void setK1OweFeeMoney(double k1OweFeeMoney)
    {
        this.k1OweFeeMoney = k1OweFeeMoney;
    }

    public double getK1bkOweFeeMoney()
    {
        return this.k1bkOweFeeMoney;
    }

    public void setK1bkOweFeeMoney(double k1bkOweFeeMoney)
    {
        this.k1bkOweFeeMoney = k1bkOweFeeMoney;
    }

    public double getK1zkOweFeeMoney()
    {
        return this.k1zkOweFeeMoney;
    }

    public void setK1zkOweFeeMoney(double k1zkOweFeeMoney)
    {
        this.k1zkOweFeeMoney = k1zkOweFeeMoney;
    }

    public double getK2OweFeeMoney()
    {
        return this.k2OweFeeMoney;
    }

    public void setK2OweFeeMoney(double k2OweFeeMoney)
    {
        this.k2OweFeeMoney = k2OweFeeMoney;
    }

    public double getK2bkOweFeeMoney()
    {
        return this.k2bkOweFeeMoney;
    }

    public void setK2bkOweFeeMoney(double k2bkOweFeeMoney)
    {
        this.k2bkOweFeeMoney = k2bkOweFeeMoney;
    }

    public double getK2zkOweFeeMoney()
    {
        return this.k2zkOweFeeMoney;
    }

    public void setK2zkOweFeeMoney(double k2zkOweFeeMoney)
    {
        this.k2zkOweFeeMoney = k2zkOweFeeMoney;
    }

    public double getK3OweFeeMoney()
    {
        return this.k3OweFeeMoney;
    }

    public void setK3OweFeeMoney(double k3OweFeeMoney)
    {
        this.k3OweFeeMoney = k3OweFeeMoney;
    }

    public double getK3bkOweFeeMoney()
    {
        return this.k3bkOweFeeMoney;
    }

    public void setK3bkOweFeeMoney(double k3bkOweFeeMoney)
    {
        this.k3bkOweFeeMoney = k3bkOweFeeMoney;
    }

    public double getK3zkOweFeeMoney()
    {
        return this.k3zkOweFeeMoney;
    }

    public void setK3zkOweFeeMoney(double k3zkOweFeeMoney)
    {
        this.k3zkOweFeeMoney = k3zkOweFeeMoney;
    }

    public double getK4OweFeeMoney()
    {
        return this.k4OweFeeMoney;
    }

    public void setK4OweFeeMoney(double k4OweFeeMoney)
    {
        this.k4OweFeeMoney = k4OweFeeMoney;
    }

    public double getK4bkOweFeeMoney()
    {
        return this.k4bkOweFeeMoney;
    }

    public void setK4bkOweFeeMoney(double k4bkOweFeeMoney)
    {
        this.k4bkOweFeeMoney = k4bkOweFeeMoney;
    }

    public double getK4zkOweFeeMoney()
    {
        return this.k4zkOweFeeMoney;
    }

    public void setK4zkOweFeeMoney(double k4zkOweFeeMoney)
    {
        this.k4zkOweFeeMoney = k4zkOweFeeMoney;
    }

    public double getStudentGkOweFeeMoney()
    {
        return this.studentGkOweFeeMoney;
    }

    public void setStudentGkOweFeeMoney(double studentGkOweFeeMoney)
    {
        this.studentGkOweFeeMoney = studentGkOweFeeMoney;
    }

    /**
     * Returns the value set here directly; it is not refreshed when the Gk or Zy student amounts
     * change.
     */
    public double getStudentOweFeeMoney()
    {
        return this.studentOweFeeMoney;
    }

    public void setStudentOweFeeMoney(double studentOweFeeMoney)
    {
        this.studentOweFeeMoney = studentOweFeeMoney;
    }

    public double getStudentZyOweFeeMoney()
    {
        return this.studentZyOweFeeMoney;
    }

    public void setStudentZyOweFeeMoney(double studentZyOweFeeMoney)
    {
        this.studentZyOweFeeMoney = studentZyOweFeeMoney;
    }

    public double getUntestedGkOweFeeMoney()
    {
        return this.untestedGkOweFeeMoney;
    }

    public void setUntestedGkOweFeeMoney(double untestedGkOweFeeMoney)
    {
        this.untestedGkOweFeeMoney = untestedGkOweFeeMoney;
    }

    /**
     * Untested amounts behave the same way: setting the Gk and Zy ones leaves this at its own last
     * value.
     */
    public double getUntestedOweFeeMoney()
    {
        return this.untestedOweFeeMoney;
    }

    public void setUntestedOweFeeMoney(double untestedOweFeeMoney)
    {
        this.untestedOweFeeMoney = untestedOweFeeMoney;
    }

    public double getUntestedZyOweFeeMoney()
    {
        return this.untestedZyOweFeeMoney;
    }

    public void setUntestedZyOweFeeMoney(double untestedZyOweFeeMoney)
    {
        this.untestedZyOweFeeMoney = untestedZyOweFeeMoney;
    }

    /**
     * getWbbOweFeeMoney, getGkwbbOweFeeMoney and getZywbbOweFeeMoney each read a different field.
     */
    public double getWbbOweFeeMoney()
    {
        return this.wbbOweFeeMoney;
    }

    public void setWbbOweFeeMoney(double wbbOweFeeMoney)
    {
        this.wbbOweFeeMoney = wbbOweFeeMoney;
    }

    public double getZybbzOweFeeMoney()
    {
        return this.zybbzOweFeeMoney;
    }

    public void setZybbzOweFeeMoney(double zybbzOweFeeMoney)
    {
        this.zybbzOweFeeMoney = zybbzOweFeeMoney;
    }

    /**
     * The zyk accessors follow the gkk pattern, so setZyk1OweFeeMoney(5) changes only
     * zyk1OweFeeMoney.
     */
    public double getZyk1OweFeeMoney()
    {
        return this.zyk1OweFeeMoney;
    }

    public void setZyk1OweFeeMoney(double zyk1OweFeeMoney)
    {
        this.zyk1OweFeeMoney = zyk1OweFeeMoney;
    }

    public double getZyk1bkOweFeeMoney()
    {
        return this.zyk1bkOweFeeMoney;
    }

    public void setZyk1bkOweFeeMoney(double zyk1bkOweFeeMoney)
    {
        this.zyk1bkOweFeeMoney = zyk1bkOweFeeMoney;
    }

    public double getZyk1zkOweFeeMoney()
    {
        return this.zyk1zkOweFeeMoney;
    }

    public void setZyk1zkOweFeeMoney(double zyk1zkOweFeeMoney)
    {
        this.zyk1zkOweFeeMoney = zyk1zkOweFeeMoney;
    }

    public double getZyk2OweFeeMoney()
    {
        return this.zyk2OweFeeMoney;
    }

    public void setZyk2OweFeeMoney(double zyk2OweFeeMoney)
    {
        this.zyk2OweFeeMoney = zyk2OweFeeMoney;
    }

    public double getZyk2bkOweFeeMoney()
    {
        return this.zyk2bkOweFeeMoney;
    }

    public void setZyk2bkOweFeeMoney(double zyk2bkOweFeeMoney)
    {
        this.zyk2bkOweFeeMoney = zyk2bkOweFeeMoney;
    }

    public double getZyk2zkOweFeeMoney()
    {
        return this.zyk2zkOweFeeMoney;
    }

    public void setZyk2zkOweFeeMoney(double zyk2zkOweFeeMoney)
    {
        this.zyk2zkOweFeeMoney = zyk2zkOweFeeMoney;
    }

    public double getZyk3OweFeeMoney()
    {
        return this.zyk3OweFeeMoney;
    }

    public void setZyk3OweFeeMoney(double zyk3OweFeeMoney)
    {
        this.zyk3OweFeeMoney = zyk3OweFeeMoney;
    }

    public double getZyk3bkOweFeeMoney()
    {
        return this.zyk3bkOweFeeMoney;
    }

    public void setZyk3bkOweFeeMoney(double zyk3bkOweFeeMoney)
    {
        this.zyk3bkOweFeeMoney = zyk3bkOweFeeMoney;
    }

    public double getZyk3zkOweFeeMoney()
    {
        return this.zyk3zkOweFeeMoney;
    }

    public void setZyk3zkOweFeeMoney(double zyk3zkOweFeeMoney)
    {
        this.zyk3zkOweFeeMoney = zyk3zkOweFeeMoney;
    }

    public double getZyk4OweFeeMoney()
    {
        return this.zyk4OweFeeMoney;
    }

    public void setZyk4OweFeeMoney(double zyk4OweFeeMoney)
    {
        this.zyk4OweFeeMoney = zyk4OweFeeMoney;
    }

    public double getZyk4bkOweFeeMoney()
    {
        return this.zyk4bkOweFeeMoney;
    }

    public void setZyk4bkOweFeeMoney(double zyk4bkOweFeeMoney)
    {
        this.zyk4bkOweFeeMoney = zyk4bkOweFeeMoney;
    }

    /**
     * Like the rest, this returns 0.0 until its own setter is called.
     */
    public double getZyk4zkOweFeeMoney()
    {
        return this.zyk4zkOweFeeMoney;
    }

    public void setZyk4zkOweFeeMoney(double zyk4zkOweFeeMoney)
    {
        this.zyk4zkOweFeeMoney = zyk4zkOweFeeMoney;
    }

    /**
     * zywbb closes the list; its getter and setter, like every pair above, touch one field and
     * nothing else.
     */
    public double getZywbbOweFeeMoney()
    {
        return this.zywbbOweFeeMoney;
    }

    public void setZywbbOweFeeMoney(double zywbbOweFeeMoney)
    {
        this.zywbbOweFeeMoney = zywbbOweFeeMoney;
    }
}
