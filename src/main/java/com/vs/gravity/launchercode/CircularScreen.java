/*
 * Drops each icon texture the activity supplies into a Box2D world as a body that falls under
 * gravity and is pushed by the device tilt, and launches the icon that is tapped. create reads the
 * icon scale from a SQLite table, builds a ground line, two side walls and a roof, and wires up
 * input. render then adds one icon body per frame, pushes every icon by the accelerometer, draws
 * each sprite at its body's pose and steps the world. touchDown finds the icon under the finger
 * through an AABB query whose callback attaches a mouse joint, touchDragged moves the joint
 * target, and touchUp either releases the icon or, for a tap, hands its id to
 * actionResolver.showIntent. When CircularMain.QUERY changes, render destroys every body and
 * rebuilds the scene.
 */
package com.vs.gravity.launchercode;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.utils.Array;
import com.vs.api.AppSettings;
import com.vs.gravity.launcher.free.Launcher;

import java.util.Random;

public class CircularScreen implements ApplicationListener {
	
	
	/**
	 * Last sprite built by createbodies; each icon body keeps its own sprite in its
	 * SpriteInformations.
	 */
	Sprite sprite;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	/**
	 * Reused every frame: world.getBodies refills it with all bodies, ground and walls included,
	 * and the rebuild in render walks this same array.
	 */
	private Array<Body> bodies;
	
	private World world;
	private Box2DDebugRenderer debugRenderer;
	private BodyDef groundDef;
	private Body groundBody;
	/**
	 * The one active drag joint, null while no icon is held; querycallback creates it and touchUp
	 * destroys it.
	 */
	private MouseJoint joint;
	private Texture texture;
	/**
	 * Template for drag joints, replaced by every boundary call and every createbodies call, so
	 * the maxForce in use comes from the last call (500 after a boundary, 200*size after an icon);
	 * bodyA is always the current ground body.
	 */
	private MouseJointDef mousejointdef;
	/**
	 * Scratch holders for the most recently created body and its definition.
	 */
	private Body playerBody;
	private BodyDef playerDef;
	 public int appsize;
	 /**
	  * Index of the next icon to create; render increments it every frame, even after all icons
	  * exist, and the rebuild resets it to 0.
	  */
	 public int currentloadedapp=0;
	 /**
	  * Id of the icon last grabbed, taken from its SpriteInformations; -1 until an icon is grabbed
	  * and again after a launch.
	  */
	 int pickedbox=-1;
	/**
	 * 100 pixels per Box2D meter: sizes and positions are given in pixels and multiplied by this,
	 * e.g. a half-width of 60 px becomes 0.6 m.
	 */
	private static final float WORLD_TO_BOX=0.01f;
    private static final float BOX_TO_WORLD=100f;
    private InputMultiplexer inputMultiplexer;
    private MyInputProcessor inputProcessor;
    private MyGestureHandler gestureHandler;
    
    /**
     * Cleared on touchDown and set once the finger moves past the threshold in touchDragged;
     * touchUp launches only while it is false.
     */
    boolean dragged=false;
    boolean zooming=false;
    float lastx,lasty;
    
    public float zoom=0.025f;// zoom must be float because if zoom=0.5 then it equal to zoom=0.0 as both are integer
    public float width,height;
    /**
     * Background colour channels in 0..255 from AppSettings, divided by 255 for glClearColor.
     */
    int red,green,blue,alpha;
    float x,y;
    float stringx,stringy;
    /**
     * Icon scale, 3 unless the iconsize table holds another value; each icon's half-extent is
     * 20*size pixels, and it also scales the tilt force and the joint maxForce.
     */
    int size=3;
    ActionResolver actionResolver;
    
     Random random;
    
     SQLiteDatabase db;
 	Cursor cr;
 	 final String DBNAME = "gravitylauncher";
    /**
     * CircularMain.QUERY as of the last build; render compares it with equals every frame, and any
     * difference triggers the rebuild.
     */
    String query=CircularMain.QUERY;
    CircularMain activity;
    /**
     * Only stores collaborators; the world, camera and input are built in create, which the libgdx
     * backend calls after construction.
     */
    public CircularScreen(ActionResolver actionResolver,CircularMain activity){
		bodies=new Array<Body>();
		this.actionResolver=actionResolver;
		this.activity=activity;
		
	}
	@Override
	public void create() {
		// Any database failure is swallowed, and size keeps its default of 3.
		try{
			db = Launcher.context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE,
					null);
			db.execSQL("CREATE TABLE IF NOT EXISTS iconsize"
					+ " ( ID INTEGER PRIMARY KEY AUTOINCREMENT,ICON INTEGER);");

			// The cursor is taken before the insert below, so on the first run it is empty,
			// moveToLast fails and size stays 3; later runs read column 1 (ICON) of the last row.
			cr = db.query("iconsize", null, null, null, null, null, null);

			if (cr.getCount() < 1) {
				ContentValues cv = new ContentValues();
				cv.put("ICON", size);
				db.insert("iconsize", null, cv);
			}
			if (cr.moveToLast()) 
			{		
				size=cr.getInt(1);
			}
			db.close();
			cr.close();
			}catch(Exception e){}
		stringx=240;
		stringy=400;
		
		AppSettings app=new AppSettings(Launcher.context);
		
		// The packed ARGB int is split with android.graphics.Color into the 0..255 channels that
		// render uses.
		int renderingColor= app.getThreedBackground();
		
		red = Color.red(renderingColor);
		green = Color.green(renderingColor);
		blue = Color.blue(renderingColor);
		alpha = Color.alpha(renderingColor);
		
		initaliseInputProcessors();
                
		camera = new OrthographicCamera(1,1);
		batch=new SpriteBatch();
		
		// Gravity points down at 10 m/s² in Box2D units; true lets resting bodies sleep, which the
		// wake flag of applyForceToCenter in render undoes each frame.
		world=new World(new Vector2(0,-10), true);
		                debugRenderer = new Box2DDebugRenderer();
		                
		                /*
		                 * Ground properties
		                 */
		                groundDef = new BodyDef();
		                // The ground sits at half the screen width in meters and 0.16 m up, and
		                // its chain reaches 20 m to either side, e.g. from x=-17.6 to 22.4 on a
		                // 480 px wide screen.
		                groundDef.position.set(new Vector2((Gdx.graphics.getWidth()/2)*WORLD_TO_BOX, 0.16f));
		                groundBody = world.createBody(groundDef);
		                /*
		                 * Shaping the ground
		                 */
		                ChainShape groundShape = new ChainShape(); 
		                groundShape.createChain(new Vector2[] {new Vector2(-20, 0), new Vector2(20, 0) } );
		                groundBody.createFixture(groundShape, 0.0f);
		                // createFixture copies the shape, so it can be disposed straight away.
		                groundShape.dispose();
		                
		                
		              
		              actionResolver.showToast("Tap screen to open !AlertBox!", 5000);
		              appsize=CircularMain.getappssize();
		              // Arguments are pixels, and x is negated: 120 puts a wall at x=-1.2 m and
		              // -1090 puts one at x=10.9 m, both centred at y=10 m; the roof lies at x=4.9
		              // m, y=20 m.
		              createveticalboundrylines(120, 1000);
		              createveticalboundrylines(-1090,1000);
		              createhorizontalboundaryline(-490,2000);
		              
		               
		              
		              
		              height = Gdx.graphics.getHeight();
		              width = Gdx.graphics.getWidth();
		              // With zoom 0.025 this 480x800 viewport covers 12x20 meters; centred at
		              // (4.85, 10.2), it spans x -1.15..10.85 and y 0.2..20.2, framing the space
		              // between the walls, ground and roof.
		              camera.viewportHeight=800;
		              camera.viewportWidth=480;
		              random=new Random();
		              camera.position.x = 4.85f;
		              camera.position.y = 10.2f;
		              	              
		               
		              
		              
	}
	 /**
	  * The gesture detector is added first, so it sees each event before MyInputProcessor; the
	  * multiplexer passes an event on only while processors return false.
	  */
	 public void initaliseInputProcessors() {
	    	
	        inputMultiplexer = new InputMultiplexer(); 
	        Gdx.input.setInputProcessor(inputMultiplexer);
	        inputProcessor = new MyInputProcessor(); 
	        gestureHandler = new MyGestureHandler();
	        inputMultiplexer.addProcessor(new GestureDetector(gestureHandler));
	        inputMultiplexer.addProcessor(inputProcessor);
	        
	    }
	 /**
	  * Creates a static bar 40 m long and about 0.2 m thick, centred at (-x/100, y/100), then
	  * resets mousejointdef to the ground body with maxForce 500.
	  */
	 public void createhorizontalboundaryline(int x,int y){
		 playerDef=new BodyDef();
         playerDef.type=BodyDef.BodyType.StaticBody;
         playerDef.position.set(new Vector2((-x)*WORLD_TO_BOX,y*WORLD_TO_BOX));
         playerBody=world.createBody(playerDef);
         

         PolygonShape playerShape=new PolygonShape();
         playerShape.setAsBox(20, 0.099999994f);
         FixtureDef fixturedef=new FixtureDef();
         fixturedef.shape=playerShape;
         fixturedef.density=0.5f;
         fixturedef.friction=0.4f;
         fixturedef.restitution=0.6f;
         playerBody.createFixture(fixturedef);
         playerShape.dispose();
         playerDef.position.y=10f;
         playerDef.type=BodyDef.BodyType.DynamicBody;
         mousejointdef=new MouseJointDef();
         mousejointdef.bodyA=groundBody;
         mousejointdef.collideConnected=true;
         mousejointdef.maxForce=500;
	 }
	 /**
	  * Same as the horizontal bar but upright: about 0.2 m wide and 40 m tall, centred at (-x/100,
	  * y/100).
	  */
	 public void createveticalboundrylines(int x,int y){
		 
		 playerDef=new BodyDef();
          playerDef.type=BodyDef.BodyType.StaticBody;
          playerDef.position.set(new Vector2((-x)*WORLD_TO_BOX,y*WORLD_TO_BOX));
          playerBody=world.createBody(playerDef);
          

          PolygonShape playerShape=new PolygonShape();
          playerShape.setAsBox(0.099999994f, 20);
          FixtureDef fixturedef=new FixtureDef();
          fixturedef.shape=playerShape;
          fixturedef.density=0.5f;
          fixturedef.friction=0.4f;
          fixturedef.restitution=0.6f;
          playerBody.createFixture(fixturedef);
          playerShape.dispose();
          playerDef.position.y=10f;
          playerDef.type=BodyDef.BodyType.DynamicBody;
          mousejointdef=new MouseJointDef();
          mousejointdef.bodyA=groundBody;
          mousejointdef.collideConnected=true;
          mousejointdef.maxForce=500;
	 }
	/**
	 * Adds one dynamic icon body for index i, or nothing when the activity has no texture for it;
	 * with size 3 the random spawn point is x 60..859 px and y 100..1899 px, i.e. 0.6..8.59 m by
	 * 1..18.99 m.
	 */
	public void createbodies(int i){
		
		Texture texture=activity.getTexture(i);
		if(texture!=null){	
				int x=random.nextInt(800)+size*20;
				int y=random.nextInt(1800)+100;
				
				
				playerDef=new BodyDef();
                playerDef.type=BodyDef.BodyType.DynamicBody;
                playerDef.position.set(new Vector2(x*WORLD_TO_BOX,y*WORLD_TO_BOX));
                playerBody=world.createBody(playerDef);
               
                CircleShape circle=new CircleShape();
                PolygonShape playerShape=new PolygonShape();
                // effects picks the outline, each about 20*size px in radius: 2 gives a pentagon,
                // 3 a hexagon, 4 an octagon and 5 a circle of 21*size px; any other value gives a
                // square of half-side 20*size px (0.6 m for size 3).
                if(CircularMain.effects==0){
                    playerShape.setAsBox(size*20*WORLD_TO_BOX, size*20*WORLD_TO_BOX);
                }else if(CircularMain.effects==1){
                	playerShape.setAsBox(size*20*WORLD_TO_BOX, size*20*WORLD_TO_BOX);
                }else if(CircularMain.effects==2){
                	playerShape.set(new float[] {size*20*WORLD_TO_BOX,0f, size*6*WORLD_TO_BOX,-size*19*WORLD_TO_BOX, -size*16*WORLD_TO_BOX,-size*12*WORLD_TO_BOX,
                			-size*16*WORLD_TO_BOX,size*12*WORLD_TO_BOX, size*6*WORLD_TO_BOX,size*19*WORLD_TO_BOX});
                }else if(CircularMain.effects==3){
                	playerShape.set(new float[] {size*20*WORLD_TO_BOX,0f, size*10*WORLD_TO_BOX,-size*17*WORLD_TO_BOX, -size*10*WORLD_TO_BOX,-size*17*WORLD_TO_BOX,
                			-size*20*WORLD_TO_BOX,0f, -size*10*WORLD_TO_BOX,size*17*WORLD_TO_BOX, size*10*WORLD_TO_BOX,size*17*WORLD_TO_BOX});
                }else if(CircularMain.effects==4){
                	playerShape.set(new float[] {size*20*WORLD_TO_BOX,0f,size*14*WORLD_TO_BOX,-size*14*WORLD_TO_BOX,0f,-size*20*WORLD_TO_BOX,
                			-size*14*WORLD_TO_BOX,-size*14*WORLD_TO_BOX,-size*20*WORLD_TO_BOX,0f,-size*14*WORLD_TO_BOX,size*14*WORLD_TO_BOX,
                			0f,size*20*WORLD_TO_BOX,size*14*WORLD_TO_BOX,size*14*WORLD_TO_BOX});
                }else if(CircularMain.effects==5){
                	circle.setRadius(size*21*WORLD_TO_BOX);
                }else{
                	playerShape.setAsBox(size*20*WORLD_TO_BOX, size*20*WORLD_TO_BOX);
                	
                }
                FixtureDef fixturedef=new FixtureDef();
                // For effect 5 the polygon is left unset and only the circle is used; both shapes
                // are disposed once createFixture has copied one.
                if(CircularMain.effects==5){
                	 fixturedef.shape=circle;
                }else{
                	  fixturedef.shape=playerShape;
                }
               
                fixturedef.density=0.2f;
                fixturedef.friction=0.4f;
                fixturedef.restitution=0.6f;
                Fixture fixture=playerBody.createFixture(fixturedef);
                // The fixture holds the icon index as an Integer, and the body holds it through
                // SpriteInformations, which render and querycallback read.
                fixture.setUserData(i);
                sprite = new Sprite(texture);
		              
		              // The sprite spans the shape's full width, 2*20*size px in meters, and its
		              // origin is at the centre so that rotation turns it about the body position.
		              sprite.setSize(size*20*WORLD_TO_BOX*2, size*20*WORLD_TO_BOX*2);
		              sprite.setOrigin(sprite.getWidth()/2, sprite.getHeight()/2);
		              
		              SpriteInformations spriteinfo=new SpriteInformations(sprite,i);
		              playerBody.setUserData(spriteinfo);
		              
                
                playerShape.dispose();
                circle.dispose();
                playerDef.position.y=10f;
                playerDef.type=BodyDef.BodyType.DynamicBody;
                mousejointdef=new MouseJointDef();
                mousejointdef.bodyA=groundBody;
                mousejointdef.collideConnected=true;
                
                // The joint force grows with the icon scale, e.g. 600 for size 3.
                mousejointdef.maxForce=200*size;
                
		}
	}

	
	
	@Override
	public void render() {
		// one app body is added per frame until all apps are loaded
		if(currentloadedapp<appsize){
			createbodies(currentloadedapp);
		}
		// Because the counter keeps rising past appsize, createbodies is not called again until
		// the rebuild resets it.
		currentloadedapp++;
		// glClearColor takes effect at the next glClear, so each frame is cleared with the colour
		// set during the frame before.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT
    			| GL20.GL_DEPTH_BUFFER_BIT);
		 Gdx.gl.glClearColor(red/255.0f,green/255.0f,blue/255.0f, alpha/255.0f);
		
		
		camera.update();

		
		Gdx.app.getGraphics().getGL20();
        // scrolled may have changed zoom since the last frame; updating again keeps
        // camera.combined current for the batch.
        camera.zoom=zoom;
       
					camera.update();
					
					 // Raw tilt readings, negated and scaled by size below, with the x push twice
					 // as strong as the y push.
					 float gravityXAxis = Gdx.input.getAccelerometerX();
					  float gravityYAxis = Gdx.input.getAccelerometerY();
			    
					batch.setProjectionMatrix(camera.combined);
					batch.begin();
					
					// getBodies clears and refills the array with every body in the world, so both
					// the draw loop and the rebuild see the current set.
					world.getBodies(bodies);
				    

					for (final Body body : bodies) {
						

						// Only icon bodies carry SpriteInformations, so the ground and walls get
						// no force and no sprite.
						if (body.getUserData() != null
								&& body.getUserData() instanceof SpriteInformations) {
							
							// push each body according to the device tilt
							body.applyForceToCenter(-gravityXAxis*2*size, -gravityYAxis*size, true);
							
							Sprite s = ((SpriteInformations) body.getUserData()).getSprite();
							// Body position and camera are both in meters, so the sprite's corner
							// is the body centre minus half the sprite size, and its angle is
							// converted from radians.
							s.setPosition((body.getPosition().x) -s.getWidth()/2, (body.getPosition().y)-s.getHeight()/2);
							s.setRotation(MathUtils.radiansToDegrees*body.getAngle());
							s.draw(batch);

						}
						
					}
					batch.end();
					
					// Fixed step of 1/60 s with 6 velocity and 2 position iterations, regardless
					// of real frame time.
					world.step(1/60f, 6, 2);
					
					// On a new query every body listed this frame, ground and walls included, is
					// destroyed; then the ground and boundaries are rebuilt and the counter reset,
					// so the following frames recreate the icons from index 0.
					if(!query.equals(CircularMain.QUERY)){
						Log.d("COUNT", "count : "+world.getBodyCount());
						currentloadedapp=0;
						query=CircularMain.QUERY;
						for (final Body body : bodies) {
							
							// Box2D allows destroying bodies only outside world.step, and the step
							// above has already returned here.
							if(!world.isLocked())
							if(body!=null){
								removeBodySafely(body);
								
							}
						}
						
						
						 groundDef = new BodyDef();
			                groundDef.position.set(new Vector2((Gdx.graphics.getWidth()/2)*WORLD_TO_BOX, 0.16f));
			                groundBody = world.createBody(groundDef);
			                /*
			                 * Shaping the ground
			                 */
			                ChainShape groundShape = new ChainShape(); 
			                groundShape.createChain(new Vector2[] {new Vector2(-20, 0), new Vector2(20, 0) } );
			                groundBody.createFixture(groundShape, 0.0f);
			                groundShape.dispose();
			                createveticalboundrylines(120, 1000);
			                createveticalboundrylines(-1090,1000);
			                createhorizontalboundaryline(-490,2000);
					}
	}

	/**
	 * Destroys each joint attached to the body before the body itself; each destroyJoint removes
	 * its edge from the list getJointList returned, so the loop ends once that list is empty.
	 */
	private void removeBodySafely(Body body) {
		Array<JointEdge> jointList = body.getJointList();
		while (jointList.size > 0) {
			world.destroyJoint(jointList.get(0).joint);
		}
		world.destroyBody(body);
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

	 /**
     * Class that implements InputProcessor interface 
     *
     */
    class MyInputProcessor implements InputProcessor{


		/* (non-Javadoc)
		 * @see com.badlogic.gdx.InputProcessor#keyDown(int)
		 */
		@Override
		public boolean keyDown(int keycode) {
			return false;
		}

		/* (non-Javadoc)
		 * @see com.badlogic.gdx.InputProcessor#keyUp(int)
		 */
		@Override
		public boolean keyUp(int keycode) {
			return false;
		}

		/* (non-Javadoc)
		 * @see com.badlogic.gdx.InputProcessor#keyTyped(char)
		 */
		@Override
		public boolean keyTyped(char character) {
			return false;
		}

		/* (non-Javadoc)
		 * @see com.badlogic.gdx.InputProcessor#touchDown(int, int, int, int)
		 */
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer,
				int button) {
			
			// Converts the touch to world meters in tmp, which querycallback reads, and queries a
			// zero-size box at that point; a hit creates the drag joint within this call.
			camera.unproject(tmp.set(screenX, screenY, 0));
			world.QueryAABB(querycallback, tmp.x, tmp.y, tmp.x, tmp.y);
			 
			// The start point feeds the drag threshold in touchDragged; returning false lets the
			// event continue through the multiplexer.
			lastx=screenX;
			lasty=screenY;
			dragged=false;
			stringy=lasty;
			stringx=lastx;
				return false;
		}

		/* (non-Javadoc)
		 * @see com.badlogic.gdx.InputProcessor#touchUp(int, int, int, int)
		 */
		@Override
		public boolean touchUp(int screenX, int screenY, int pointer,
				int button) {
			// No joint means the touch did not grab an icon, so release does nothing.
			if (joint == null) {
		
				return false;
			}
			world.destroyJoint(joint);
			
			joint = null;
			// A touch that neither moved past the threshold nor zoomed counts as a tap: the picked
			// id goes to showIntent and the activity finishes.
			if(!dragged&&!zooming){
				
				actionResolver.showIntent(pickedbox);
				activity.finish();
					pickedbox=-1;
				
			}
			zooming=false;
			return false;
		}

		/* (non-Javadoc)
		 * @see com.badlogic.gdx.InputProcessor#touchDragged(int, int, int)
		 */
		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
	        if (joint == null) {
	            return false;
	        }
	       
	        
	        camera.unproject(tmp.set(screenX, screenY, 0));
	        joint.setTarget(tmp2.set(tmp.x, tmp.y));
	        // Movement of more than width/50 pixels on either axis counts as a drag, e.g. 9.6 px
	        // on a 480 px wide screen; the flag stays set until the next touchDown.
	        if(Math.abs(screenX - lastx)>width/50||Math.abs(screenY - lasty)>width/50){
				dragged=true;
			}
	        return false;
			
		}

		/* (non-Javadoc)
		 * @see com.badlogic.gdx.InputProcessor#mouseMoved(int, int)
		 */
		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			return false;
		}

		/* (non-Javadoc)
		 * @see com.badlogic.gdx.InputProcessor#scrolled(float, float)
		 */
		@Override
		public boolean scrolled(float amountX, float amount) {

			// A positive scroll zooms out by 0.1 while zoom is below 1, and a negative one zooms
			// in while zoom is above 0.1. From the default 0.025 only zooming out works at first:
			// 0.125, 0.225 and so on, up to about 1.025.
			if(amount>0){

				if(zoom<1){
					zoom+=0.1f;

				}
			}
			if(amount<0){
				if(zoom>0.1){
					zoom-=0.1f;

				}
			}

			return true;

		}
    
    }
    /**Input handler class for gestures
     * 
     */
    class MyGestureHandler implements GestureDetector.GestureListener {
		public float initialScale = 1;
		/* (non-Javadoc)
		 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#touchDown(float, float, int, int)
		 */
		@Override
		public boolean touchDown(float x, float y, int pointer, int button) {
			return false;
		}

		/* (non-Javadoc)
		 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#tap(float, float, int, int)
		 */
		@Override
		public boolean tap(float x, float y, int count, int button) {
			return false;
		}

		/* (non-Javadoc)
		 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#longPress(float, float)
		 */
		@Override
		public boolean longPress(float x, float y) {
			return false;
			
		}

		/* (non-Javadoc)
		 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#fling(float, float, int)
		 */
		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			return false;
		}

		/* (non-Javadoc)
		 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#pan(float, float, float, float)
		 */
		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			return false;
		}

		/* (non-Javadoc)
		 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#zoom(float, float)
		 */
		@Override
		public boolean zoom(float initialDistance, float distance) {
			// Reports the pinch as handled but changes nothing on the camera.
			return true;
			
		}

		@Override
		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
				Vector2 pointer1, Vector2 pointer2) {
			return false;
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public void pinchStop() {
			
		}
		
		
		
	}
    /**
     * Scratch vectors shared by the touch handlers and querycallback; touchDown writes the touch
     * point into tmp before the query reads it.
     */
    private Vector3 tmp = new Vector3();
	private Vector2 tmp2 = new Vector2();
	
	/*
	 * Query Call back function to get which body inside box is touched
	 */
	QueryCallback querycallback = new QueryCallback() {
		// Called by QueryAABB for each fixture whose bounding box holds the touch point.
		@Override
		public boolean reportFixture(Fixture fixture) {
			// The AABB query can report fixtures whose box covers the point without their shape
			// covering it. testPoint skips those, and the query goes on to the next fixture.
			if (!fixture.testPoint(tmp.x, tmp.y))
				return true;
			// Only icon bodies are dynamic, so the SpriteInformations cast below holds, and the
			// static ground and walls are never grabbed.
			if (fixture.getBody().getType().equals(BodyDef.BodyType.DynamicBody)) {
				position.x = fixture.getBody().getPosition().x;
				position.y = fixture.getBody().getPosition().y;
				// create a joint
				mousejointdef.bodyB = fixture.getBody();
				mousejointdef.target.set(tmp.x, tmp.y);
				// A second finger takes over: the icon held so far is let go.
				if (joint != null)
					world.destroyJoint(joint);
				joint = (MouseJoint) world.createJoint(mousejointdef);
				 
				 pickedbox=((SpriteInformations) fixture.getBody().getUserData()).getId();
				

			}
			// Returning false ends the query at the first fixture that contains the point, whether
			// or not it was grabbed.
			return false;
		}

	};
    private Vector2 position = new Vector2();
   
	/**
     * class holding a body's sprite and app id
     *
     */
  public   class SpriteInformations {
		Sprite sprite;
		int id;

		/**
		 * Pairs a body's sprite with the icon index that createbodies received.
		 */
		public SpriteInformations(Sprite sprite,int i) {
			super();
			this.sprite = sprite;
			id=i;
			 
		}

		/**
		 * The copy shares the same Sprite object instead of duplicating it.
		 */
		public SpriteInformations(
				SpriteInformations spriteInformations) {
			sprite = spriteInformations.sprite;
			
			id = spriteInformations.id;
			 
		}

		int getId() {
			return id;
		}

		

		Sprite getSprite() {
			return sprite;
		}
		   
			
	}
}
