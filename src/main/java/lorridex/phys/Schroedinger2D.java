/*
 * Advances a complex wave function on a rectangular grid in time by operator splitting. Each
 * nextStep runs applyU4, which chains five applyU2 substeps. Each substep applies pairwise unitary
 * rotations for the kinetic stencil along x and y, plus a per-site phase for the diagonal and
 * potential terms. The phase factors and substep lengths are cached by computeCachedMatrices, so
 * anything that changes dt, the grid or the potential must rebuild them before stepping. Arrays
 * are indexed [y][x], and the two outermost rows and columns are never updated.
 */
package lorridex.phys;

/**
 Stellt eine Schroedingerwellenfunktion einer Teilchens in zweidimensionalen
 Potentialtopf dar. Die Wellenfunktion wird sequentiell mittels einem
 Orerator-Splitt-Verfahren der 4. Ordnung berechnet.
 */

public class Schroedinger2D extends ComplexGrid2DScalarField
{
  protected ComplexGridInitializer initFunction;  
  protected Schroedinger2DPotential V;

  /**
   * Simulated time: nextStep adds one increment, and restart or setupGrid sets it back to zero.
   */
  protected double t;
  protected double hbar=Constants.HBAR;
  protected double me=Constants.ME;
  
  /**
   * Zero means the increment is derived from the grid spacing by getTimeIncrement.
   */
  protected double dt0;
  /**
   * Suzuki weight 1/(4-4^(1/3)), about 0.4145, so that 4p+(1-4p)=1.
   */
  protected double p;
  /**
   * Index 0 holds the half-length of the p substeps and index 1 that of the middle 1-4p substep,
   * which is negative (about -0.658·dt/2).
   */
  protected double[] tStep;
  protected double[][] gridV;
  /**
   * Cached cosine and sine of the diagonal phase per substep kind and site.
   */
  protected double[][][] cosV,sinV;

  {  nx=140; ny=140; bwX=20; bwY=20; square=true;
     V=null; dt0=0;
     // Runs after the defaults above, so the first grid is 140x140 with 20-cell borders.
     setupGrid();
  }

  protected void setupGrid()
  { super.setupGrid();
    // The caches depend on grid spacing and dt, so they are rebuilt before the initial values are
    // written and the clock is reset.
    computeCachedMatrices();
    setInitalValues();
    t=0;
  }

  protected void computeGrid()
  {   applyU4();  
  }
            
  public void nextStep()
  {  computeGrid();
     trigger();  
         t+=getTimeIncrement();
  }
  
  public void restart()
  {   setInitalValues(); t=0; trigger();
  } 
  
  public double getTime()
  { return t;
  }  
  
  /**
   * Also rebuilds the whole grid, so the wave function returns to its initial values and t to
   * zero.
   */
  public void setTimeIncrement(double dtNew)
  {   dt0=dtNew; setupGrid(); 
  } 
  
  /**
   * For example, with me=hbar=1 and dx=dy=0.1, the default gives 1.5·0.01 = 0.015.
   */
  public double getTimeIncrement()
  {  if(dt0==0) return 1.5*me/hbar*getDX()*getDY();
     else return dt0;
  }  
  
  public ComplexGridInitializer getInitFunction()    
  { return initFunction;
  }
  
  /**
   * A null argument is ignored; the new function only shapes the grid at the next restart or
   * setupGrid.
   */
  public void setInitFunction(ComplexGridInitializer iFunc)    
  { if(iFunc!=null)
    { initFunction=iFunc; initFunction.setField(this);
      trigger();
    }  
  }  

  public void setPotential(Schroedinger2DPotential V)    
  { if(V!=null)
    { this.V=V; V.setup(this); gridV=V.getGrid();
    }  
    // Runs even for null, which keeps the previous potential and refreshes the caches.
    computeCachedMatrices();
    trigger();    
  }  

  public Schroedinger2DPotential getPotential()    
  { return V;
  }  

  public double[][] getPotentialGrid()
  { return gridV;
  }
  
// Helper

  protected void setInitalValues()
  { if(initFunction!=null) initFunction.setGrid();  
    else
    { for(int i=0;i<nx;i++) for(int j=0;j<ny;j++)
      { val[j][i]=0; valI[j][i]=0;
      }
    }
  }   
 
  
  /**
   * Pattern p,p,1-4p,p,p of symmetric second-order steps, giving one fourth-order step of total
   * length dt.
   */
  protected void applyU4()
  { applyU2(0);
    applyU2(0);
    applyU2(1);
    applyU2(0);
    applyU2(0);
  }

  /**
   * applyU1T repeats applyU1's sweeps in reverse order, so the pair is symmetric over
   * 2·tStep[tIndex].
   */
  protected void applyU2(int tIndex)
  { applyU1(tIndex);
    applyU1T(tIndex);
  }

  protected void applyU1(int tIndex)
  { double chiRe,chiIm,
           dx=getDX(), dy=getDY(), dt=tStep[tIndex],
           ax,ay,cax,sax,cay,say;

    ax=-hbar/(24*me*dx*dx);
    cax=Math.cos(ax*dt); sax=Math.sin(ax*dt);
    // Offsets 2 and 3 with stride 4 pair site i with i+2 into disjoint pairs, so the rotations of
    // one sweep commute; offsets 4 and 5 cover the remaining pairs.
    for(int i=2;i<nx-4;i+=4) for(int j=2;j<ny-2;j++)
      applyUalpha(cax,sax,i,j,2,0);
    for(int i=3;i<nx-4;i+=4) for(int j=2;j<ny-2;j++)
      applyUalpha(cax,sax,i,j,2,0);

    ax=-hbar/(24*me*dx*dx);
    cax=Math.cos(ax*dt); sax=Math.sin(ax*dt);
    for(int i=4;i<nx-4;i+=4) for(int j=2;j<ny-2;j++)
      applyUalpha(cax,sax,i,j,2,0);
    for(int i=5;i<nx-4;i+=4) for(int j=2;j<ny-2;j++)
      applyUalpha(cax,sax,i,j,2,0);

    // Nearest-neighbour coupling of the fourth-order stencil; start offsets 2 and 3 again give
    // disjoint pairs (i,i+1).
    ax=2*hbar/(3*me*dx*dx);
    cax=Math.cos(ax*dt); sax=Math.sin(ax*dt);
    for(int i=2;i<nx-3;i+=2) for(int j=2;j<ny-2;j++)
      applyUalpha(cax,sax,i,j,1,0);

    ax=2*hbar/(3*me*dx*dx);
    cax=Math.cos(ax*dt); sax=Math.sin(ax*dt);
    for(int i=3;i<nx-3;i+=2) for(int j=2;j<ny-2;j++)
      applyUalpha(cax,sax,i,j,1,0);

    ay=-hbar/(24*me*dy*dy);
    cay=Math.cos(ay*dt); say=Math.sin(ay*dt);
    for(int j=2;j<ny-4;j+=4) for(int i=2;i<nx-2;i++)
      applyUalpha(cay,say,i,j,0,2);
    for(int j=3;j<ny-4;j+=4) for(int i=2;i<nx-2;i++)
      applyUalpha(cay,say,i,j,0,2);

    ay=-hbar/(24*me*dy*dy);
    cay=Math.cos(ay*dt); say=Math.sin(ay*dt);
    for(int j=4;j<ny-4;j+=4) for(int i=2;i<nx-2;i++)
      applyUalpha(cay,say,i,j,0,2);
    for(int j=5;j<ny-4;j+=4) for(int i=2;i<nx-2;i++)
      applyUalpha(cay,say,i,j,0,2);

    ay=2*hbar/(3*me*dy*dy);
    cay=Math.cos(ay*dt); say=Math.sin(ay*dt);
    for(int j=2;j<ny-3;j+=2) for(int i=2;i<nx-2;i++)
      applyUalpha(cay,say,i,j,0,1);

    ay=2*hbar/(3*me*dy*dy);
    cay=Math.cos(ay*dt); say=Math.sin(ay*dt);
    for(int j=3;j<ny-3;j+=2) for(int i=2;i<nx-2;i++)
      applyUalpha(cay,say,i,j,0,1);

    // Multiplies each site by e^(iθ) with θ from computeCachedMatrices; sites outside the border
    // band have cos=sin=0 and are set to zero.
    for(int i=2;i<nx-2;i++) for(int j=2;j<ny-2;j++)
    { chiRe=cosV[tIndex][j][i]*val[j][i]-sinV[tIndex][j][i]*valI[j][i];
      chiIm=cosV[tIndex][j][i]*valI[j][i]+sinV[tIndex][j][i]*val[j][i];
      val[j][i]=chiRe; valI[j][i]=chiIm;
    }
  }

  protected void applyU1T(int tIndex)
  { double chiRe,chiIm,
           dx=getDX(), dy=getDY(), dt=tStep[tIndex],
           ax,ay,cax,sax,cay,say;


    for(int i=2;i<nx-2;i++) for(int j=2;j<ny-2;j++)
    {  chiRe=cosV[tIndex][j][i]*val[j][i]-sinV[tIndex][j][i]*valI[j][i];
       chiIm=cosV[tIndex][j][i]*valI[j][i]+sinV[tIndex][j][i]*val[j][i];
       val[j][i]=chiRe; valI[j][i]=chiIm;
    }


    ay=2*hbar/(3*me*dy*dy);
    cay=Math.cos(ay*dt); say=Math.sin(ay*dt);
    for(int j=3;j<ny-3;j+=2) for(int i=2;i<nx-2;i++)
      applyUalpha(cay,say,i,j,0,1);

    ay=2*hbar/(3*me*dy*dy);
    cay=Math.cos(ay*dt); say=Math.sin(ay*dt);
    for(int j=2;j<ny-3;j+=2) for(int i=2;i<nx-2;i++)
      applyUalpha(cay,say,i,j,0,1);


    ay=-hbar/(24*me*dy*dy);
    cay=Math.cos(ay*dt); say=Math.sin(ay*dt);
    for(int j=4;j<ny-4;j+=4) for(int i=2;i<nx-2;i++)
      applyUalpha(cay,say,i,j,0,2);
    for(int j=5;j<ny-4;j+=4) for(int i=2;i<nx-2;i++)
      applyUalpha(cay,say,i,j,0,2);

    ay=-hbar/(24*me*dy*dy);
    cay=Math.cos(ay*dt); say=Math.sin(ay*dt);
    for(int j=2;j<ny-4;j+=4) for(int i=2;i<nx-2;i++)
      applyUalpha(cay,say,i,j,0,2);
    for(int j=3;j<ny-4;j+=4) for(int i=2;i<nx-2;i++)
      applyUalpha(cay,say,i,j,0,2);


    ax=2*hbar/(3*me*dx*dx);
    cax=Math.cos(ax*dt); sax=Math.sin(ax*dt);
    for(int i=3;i<nx-3;i+=2) for(int j=2;j<ny-2;j++)
      applyUalpha(cax,sax,i,j,1,0);

    ax=2*hbar/(3*me*dx*dx);
    cax=Math.cos(ax*dt); sax=Math.sin(ax*dt);
    for(int i=2;i<nx-3;i+=2) for(int j=2;j<ny-2;j++)
      applyUalpha(cax,sax,i,j,1,0);


    ax=-hbar/(24*me*dx*dx);
    cax=Math.cos(ax*dt); sax=Math.sin(ax*dt);
    for(int i=4;i<nx-4;i+=4) for(int j=2;j<ny-2;j++)
      applyUalpha(cax,sax,i,j,2,0);
    for(int i=5;i<nx-4;i+=4) for(int j=2;j<ny-2;j++)
      applyUalpha(cax,sax,i,j,2,0);

    ax=-hbar/(24*me*dx*dx);
    cax=Math.cos(ax*dt); sax=Math.sin(ax*dt);
    for(int i=2;i<nx-4;i+=4) for(int j=2;j<ny-2;j++)
      applyUalpha(cax,sax,i,j,2,0);
    for(int i=3;i<nx-4;i+=4) for(int j=2;j<ny-2;j++)
      applyUalpha(cax,sax,i,j,2,0);

  }



  /**
   * Applies [[c, i s],[i s, c]] to the complex values at (iX,iY) and (iX+sx,iY+sy); since c²+s²=1,
   * the pair keeps its summed squared magnitude.
   */
  protected void applyUalpha(double ca,double sa, int iX, int iY, int sx, int sy)
  { double chi1Re,chi1Im,chi2Re,chi2Im;

    chi1Re=ca*val[iY][iX]-sa*valI[iY+sy][iX+sx];
    chi1Im=ca*valI[iY][iX]+sa*val[iY+sy][iX+sx];
    chi2Re=-sa*valI[iY][iX]+ca*val[iY+sy][iX+sx];
    chi2Im=sa*val[iY][iX]+ca*valI[iY+sy][iX+sx];

    val[iY][iX]=chi1Re; valI[iY][iX]=chi1Im;
    val[iY+sy][iX+sx]=chi2Re; valI[iY+sy][iX+sx]=chi2Im;
  }

  protected void computeCachedMatrices()
  { p=1./(4.-Math.pow(4.,1./3.));

    double cosVal, sinVal, Vxy, dx=getDX(), dy=getDY(),
      al=-5*hbar*hbar/(me*(dx*dx+dy*dy)),dt=getTimeIncrement();
    // Each applyU2 covers twice its tStep entry, so four p substeps and one 1-4p substep sum to
    // dt.
    tStep=new double[2]; tStep[0]=.5*p*dt; tStep[1]=.5*(1-4*p)*dt;
    gridV=new double[ny][nx];
    // Fresh arrays are all zero, and only the band bwX..nx-bwX by bwY..ny-bwY is filled below, so
    // the phase step clears everything outside it.
    cosV=new double[2][ny][nx]; sinV=new double[2][ny][nx];

    // A potential without a grid counts as none.
    if(V==null || V.getGrid()==null)
    { for(int t=0;t<tStep.length;t++)
      { cosVal=Math.cos(al*tStep[t]/hbar);
        sinVal=Math.sin(al*tStep[t]/hbar);
        for(int i=bwX;i<nx-bwX;i++) for(int j=bwY;j<ny-bwY;j++)
        { cosV[t][j][i]=cosVal;
          sinV[t][j][i]=sinVal;
        }
      }
    }        
    else
    {  gridV=V.getGrid();

      for(int i=bwX;i<nx-bwX;i++) for(int j=bwY;j<ny-bwY;j++)
      {  for(int t=0;t<tStep.length;t++)
         {  Vxy=gridV[j][i];
            // The angle (al-V)·τ/hbar gives the factor e^(-i(V-al)τ/hbar); with dx=dy=h, al equals
            // -5hbar²/(2·me·h²).
            cosV[t][j][i]=Math.cos((al-Vxy)*tStep[t]/hbar);
            sinV[t][j][i]=Math.sin((al-Vxy)*tStep[t]/hbar);
         }
      }    
    }
  }

}
