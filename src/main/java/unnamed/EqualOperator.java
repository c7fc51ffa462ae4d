/*
 * Node whose accept passes itself to the visitor's visitEqualOperator, and whose toString formats
 * through the inherited formatWithOperator with "=".
 */
package unnamed;

public class EqualOperator extends SymbolBase
{
    public EqualOperator(String symbolBaseName)
    {
        super(symbolBaseName);
    }

    @Override
    public void accept(Visitor visitor) throws VisitException
    {
        visitor.visitEqualOperator(this);
    }

    @Override
    public String toString()
    {
        return this.formatWithOperator("=");
    }
}
