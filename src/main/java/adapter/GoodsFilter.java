package adapter;

/**
 * The search list's filter; the screen declares one and sets none.
 */
public class GoodsFilter {
}
