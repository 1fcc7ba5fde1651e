package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class VirtualKeyboard
{

	/**
	 * Retorna a mesma instancia do objeto Teclado
	 *
	 * @param screen
	 * @param fontName
	 * @param x ignorado, a posicao horizontal inicial e sempre 1
	 * @param y
	 * @return instancia do objeto
	 */
	public static VirtualKeyboard getInstance( BaseScreen screen, String fontName, int x, int y )
	{
		// The first call fixes the screen, font and y. Later calls return the same instance and
		// ignore every argument.
		if ( instance == null )
			instance = new VirtualKeyboard( screen, fontName, 1, y );
		return instance;
	}

	public static VirtualKeyboard instance;
	public static char[] keys = new char[ ] { 'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p', 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'z', 'x', 'c', 'v', 'b', 'n', 'm' };
	public ClickListener listener;
	public AnimatedButton[ ] keysButton;
	public static String[ ] special = new String[ ] { "space", "del", "submit" };
	public ImageCache imageCache;
	public BitmapFont font;
	public BaseScreen screen;
	public int x;
	public int y;

	/**
	 * Construtor private
	 *
	 * @param fontName
	 */
	private VirtualKeyboard( BaseScreen screen, String fontName, int initialX, int initialY )
	{
		// Recuperando singletons
		this.imageCache = ImageCache.getInstance();
		this.font = AssetManager.getInstance().getFont( fontName );

		// Adiciona referência para o screen
		this.screen = screen;
		this.x = initialX;
		this.y = initialY;

		// Inicializa o teclado
		this.initKeys();
	}

	/**
	 * Construtor protegido
	 *
	 */
	protected VirtualKeyboard( )
	{
		super( );
	}

	/**
	 * Instaciando o teclado
	 */
	private void initKeys( )
	{
		// Recuperando a imagem
		Image keysImage = imageCache.get( keyImage_1 );
		Image keysImageSelected = imageCache.get( keyImage_2 );
		Image keysImagePressed = imageCache.get( keyImage_1d );
		// If the pressed image for letters is missing, the normal image is used instead.
		if ( keysImagePressed == null )
			keysImagePressed = imageCache.get( keyImage_1 );
		Image specialImage = imageCache.get( keyImage_3 );
		Image specialImageSelected = imageCache.get( keyImage_4 );
		Image specialImagePressed = imageCache.get( keyImage_3 );
		BitmapFont specialFont = font;

		// Instanciando os botoẽs
		int imgWidth = imageCache.get( keyImage_1 ).getWidth( ), imgHeight = imageCache.get( keyImage_1 ).getHeight( ), space = 2;
		int specialWidth = imageCache.get( keyImage_3 ).getWidth( ), specialHeight = imageCache.get( keyImage_3 ).getHeight( );

		int rowY = y + 185;
		// Rows 2 and 3 are offset by half a key and by one and a half keys plus 3 pixels. With
		// imgWidth 20 and x 1 they start at 11 and 34.
		int row1X = x, row2X = x + ( imgWidth / 2 ), row3X = x + 3 + ( imgWidth * 3 ) / 2;
		// Row 4 holds the three special buttons and is shifted 30 pixels left of the letter grid's
		// 2.5-key offset.
		int row4X = x - 30 + ( imgWidth * 5 ) / 2;

		// Slots 0-25 hold the letters in keys order and slots 26-28 hold the special buttons in
		// special order, which is the layout that getKey and rowKeyCount index into.
		keysButton = new AnimatedButton[ keys.length + special.length ];
		for ( int i = 0; i < 10; i++, row1X += ( imgWidth + space ) )
			keysButton[ i ] = BaseScreen.createImageButton( String.valueOf( keys[ i ] ), keysImage, keysImageSelected, keysImagePressed, row1X, rowY, imgWidth, imgHeight, font, null );

		rowY += imgHeight + 5;
		for ( int i = 10; i < 19; i++, row2X += ( imgWidth + space ) )
			keysButton[ i ] = BaseScreen.createImageButton( String.valueOf( keys[ i ] ), keysImage, keysImageSelected, keysImagePressed, row2X, rowY, imgWidth, imgHeight, font, null );

		rowY += imgHeight + 5;
		for ( int i = 19; i < 26; i++, row3X += ( imgWidth + space ) )
			keysButton[ i ] = BaseScreen.createImageButton( String.valueOf( keys[ i ] ), keysImage, keysImageSelected, keysImagePressed, row3X, rowY, imgWidth, imgHeight, font, null );

		rowY += imgHeight + 5;
		for ( int i = 26; i < 29; i++, row4X += ( specialWidth + space ) )
			keysButton[ i ] = BaseScreen.createImageButton( special[ i - 26 ], specialImage, specialImageSelected, specialImagePressed, row4X, rowY, specialWidth, specialHeight, specialFont, null );
	}

	/**
	 * Desenha o teclado
	 *
	 * @param g
	 */
	public final void paint( Graphics g )
	{
		int i;
		int l = keysButton.length;
		for ( i = 0; i < l; i++ )
			this.keysButton[ i ].paint( g );
	}

	/**
	 * Retorna a quantidade de letras em determinada linha
	 *
	 * @param row
	 * @return quantidade de teclas da linha, ou -1 para linha invalida
	 */
	public static int rowKeyCount( int row )
	{
		// These counts must match the loop bounds in initKeys (10, 9, 7 and 3 keys, 29 in total).
		if ( row == 0 )
			return 10;
		else if ( row == 1 )
			return 9;
		else if ( row == 2 )
			return 7;
		else if ( row == 3 )
			return 3;
		return -1;
	}

	/**
	 * Retorna uma tecla especifica
	 *
	 * @param col
	 * @param row
	 * @return o botao da tecla
	 */
	public final AnimatedButton getKey( int col, int row )
	{
		int rawCol = 0;
		// Adds up the key counts of the rows above. For row 2 this is 10 + 9 = 19, the first index
		// of the z key.
		for ( int i = 0; i < row; i++ )
			rawCol += rowKeyCount( i );
		// There is no range check. A col beyond its row's count reads a key from the next row, and
		// a row above 3 adds -1 per extra row.
		return keysButton[ rawCol + col ];
	}

	/**
	 * Define o listener de todas as teclas
	 *
	 * @param listener
	 */
	public final void setListener( ClickListener listener )
	{
		// Adiciona referência para o listener
		this.listener = listener;

		int i;
		int l = keysButton.length;
		// Buttons created later do not get this listener, so it must be set after initKeys.
		for ( i = 0; i < l; i++ )
			this.keysButton[ i ].setListener( this.listener );

	}

	/**
	 * Trata evento do ponteiro
	 *
	 * @param x
	 * @param y
	 */
	public final void handlePointer( int x, int y )
	{
		int i;
		int l = keysButton.length;
		// Associa o evento do ponteiro em cada botão do teclado
		for ( i = 0; i < l; i++ )
			if ( this.keysButton[ i ].contains( x, y ) )
				this.keysButton[ i ].setActive( true );
	}
	public static String keyImage_1 = "button/button1.png";
	public static String keyImage_1d = "button/button1d.png";
	public static String keyImage_2 = "button/button2.png";
	public static String keyImage_3 = "button/button3.png";
	public static String keyImage_4 = "button/button4.png";
}
